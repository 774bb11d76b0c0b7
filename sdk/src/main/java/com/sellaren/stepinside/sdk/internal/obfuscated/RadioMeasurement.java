package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The form a {@link BleId} takes when {@link BleId#toRadioMeasurement()} gives one; a measurement
 * then stores it in place of the id.
 */
public abstract class RadioMeasurement extends BleId {
}
