package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

/**
 * A JSON model that can be logged: it names its {@link LogRecordType} and writes its own fields.
 * Models that only appear inside another record (estimates, settings, plain measurements) keep
 * the defaults: type UNKNOWN and no fields of their own.
 */
public interface Record extends JsonModel {

    /**
     * The type the record is logged under; {@link LogRecordWrapper} writes its label beside the
     * record.
     */
    default LogRecordType getType() {
        return LogRecordType.UNKNOWN;
    }

    /**
     * Writes the record's fields into the current JSON object, without the object boundaries.
     */
    default void write(JsonGenerator writer) throws IOException {
    }
}
