package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The location source a LocationTracker hands its listener with each location; it carries no data.
 */
public final class SerializableMarkerImpl implements SerializableMarker {
}
