package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Thrown when a record read from JSON has values that do not form a valid record.
 */
public class MalformedRecordException extends InvalidDataException {

    public MalformedRecordException(String message) {
        super(message);
    }
}
