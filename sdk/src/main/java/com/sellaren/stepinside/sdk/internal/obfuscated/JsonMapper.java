package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads and writes one kind of {@link JsonModel} as a JSON object, field by field, on top of
 * Jackson's streaming parser and generator. A subclass collects fields in {@link #readField},
 * checks them in {@link #open} once the object is complete, and builds the model in
 * {@link #newModel}; {@link #readObject} drives this on a fresh adapter from {@link #delegate},
 * so one adapter can read several objects. Fields the adapter does not know are skipped.
 */
public abstract class JsonMapper<T> {

    private static final JsonFactory FACTORY = new JsonFactory();

    /**
     * Reads the value of one field; the parser stands on the value's first token. Returns false
     * if the field is not one of this model's.
     */
    public abstract boolean readField(String field, JsonParser reader)
            throws IOException, InvalidDataException, UnexpectedTokenException;

    /**
     * Called after the last field of the object was read; throws if a required field is missing.
     */
    public abstract void open() throws InvalidDataException, UnexpectedTokenException;

    /**
     * A new adapter of the same kind, with nothing read yet.
     */
    public abstract JsonMapper<T> delegate();

    /**
     * Writes the fields of value into the current JSON object, without the object boundaries.
     */
    public abstract void writeFields(JsonGenerator writer, JsonModel value) throws IOException;

    /**
     * Writes value as one whole JSON object, e.g. as an element of an array.
     */
    public void writeEntry(JsonGenerator writer, JsonModel value) throws IOException {
        writer.writeStartObject();
        writeFields(writer, value);
        writer.writeEndObject();
    }

    /**
     * Builds the model from the fields read.
     */
    public abstract JsonModel newModel() throws InvalidDataException;

    /**
     * Reads one JSON object. The parser stands on its START_OBJECT token (or before the first
     * token of a document) and ends on its END_OBJECT token.
     */
    @SuppressWarnings("unchecked")
    public T readObject(JsonParser reader) throws IOException, InvalidDataException, UnexpectedTokenException {
        JsonToken token = reader.currentToken();
        if (token == null) {
            token = reader.nextToken();
        }
        if (token != JsonToken.START_OBJECT) {
            throw new UnexpectedTokenException("Expected the start of an object, got " + token);
        }
        JsonMapper<T> mapper = delegate();
        while ((token = reader.nextToken()) == JsonToken.FIELD_NAME) {
            String field = reader.currentName();
            reader.nextToken();
            if (!mapper.readField(field, reader)) {
                reader.skipChildren();
            }
        }
        if (token != JsonToken.END_OBJECT) {
            throw new UnexpectedTokenException("Expected a field or the end of an object, got " + token);
        }
        mapper.open();
        return (T) mapper.newModel();
    }

    public T readObjectFromString(String json) throws IOException, InvalidDataException, UnexpectedTokenException {
        try (JsonParser parser = FACTORY.createParser(json)) {
            return readObject(parser);
        }
    }

    public T readObjectFromStream(InputStream in) throws IOException, InvalidDataException, UnexpectedTokenException {
        try (JsonParser parser = FACTORY.createParser(in)) {
            return readObject(parser);
        }
    }
}
