package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Marks a class whose instances are read and written as JSON objects by a {@link JsonMapper} or a
 * {@link RecordBuilder}.
 */
public interface JsonModel {
}
