package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A {@link Measurement2} of a BLE device. Implementations give the id and RSSI under their own
 * names ({@code getRadioId}, {@code getRssiValue}).
 */
public interface BeaconMeasurement extends Measurement2 {

    RadioId getRadioId();

    Double getRssiValue();

    @Override
    default RadioId getId() {
        return getRadioId();
    }

    @Override
    default double getRssi() {
        return getRssiValue();
    }
}
