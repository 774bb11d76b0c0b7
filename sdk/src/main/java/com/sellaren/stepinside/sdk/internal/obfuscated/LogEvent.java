package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A log record for something the user did (such as a tap on the map), as opposed to a sensor
 * reading.
 */
public interface LogEvent extends TypedLogRecord {
}
