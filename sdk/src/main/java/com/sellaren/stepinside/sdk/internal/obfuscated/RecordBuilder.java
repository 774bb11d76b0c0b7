package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

/**
 * A {@link JsonMapper} whose writer is typed: a builder writes a model either in
 * {@link #writeRecord} or in {@link #writeFields(JsonGenerator, Record)}, and the other forms
 * hand on to it.
 */
public abstract class RecordBuilder<T> extends JsonMapper<T> {

    @Override
    public abstract RecordBuilder<T> delegate();

    /**
     * Writes the fields of obj, without the object boundaries.
     */
    public void writeRecord(JsonGenerator writer, T obj) throws IOException {
        throw new UnsupportedOperationException(getClass().getName() + " writes through writeFields");
    }

    @SuppressWarnings("unchecked")
    public void writeFields(JsonGenerator writer, Record value) throws IOException {
        writeRecord(writer, (T) value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void writeFields(JsonGenerator writer, JsonModel value) throws IOException {
        if (value instanceof Record) {
            writeFields(writer, (Record) value);
        } else {
            writeRecord(writer, (T) value);
        }
    }
}
