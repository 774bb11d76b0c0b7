package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A log record that must name its own type.
 */
public interface TypedLogRecord extends Record {

    @Override
    LogRecordType getType();
}
