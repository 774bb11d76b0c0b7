package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Accepts log records, one at a time.
 */
public interface LogWriter {

    void write(Record record);
}
