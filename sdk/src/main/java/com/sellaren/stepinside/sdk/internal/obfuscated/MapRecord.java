package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

/**
 * A building map as a log record of type {@link LogRecordType#MAP}: the building-map.json document
 * it was read from (see {@link BuildingMap#fromStream}), written back unchanged.
 */
public final class MapRecord implements Record {

    private static final JsonFactory FACTORY = new JsonFactory();

    private final String json;

    private MapRecord(String json) {
        this.json = json;
    }

    /**
     * Reads the data object the parser stands on, and leaves the parser on its END_OBJECT token.
     *
     * @throws IOException if the object is not a building-map.json document
     */
    @NonNull
    static MapRecord read(@NonNull JsonParser jp) throws IOException {
        StringWriter text = new StringWriter();
        try (JsonGenerator copy = FACTORY.createGenerator(text)) {
            copy.copyCurrentStructure(jp);
        }
        BuildingMap.fromStream(new ByteArrayInputStream(text.toString().getBytes(StandardCharsets.UTF_8)), false);
        return new MapRecord(text.toString());
    }

    @Override
    public LogRecordType getType() {
        return LogRecordType.MAP;
    }

    @Override
    public void write(JsonGenerator writer) throws IOException {
        try (JsonParser parser = FACTORY.createParser(json)) {
            parser.nextToken();
            while (parser.nextToken() == JsonToken.FIELD_NAME) {
                writer.copyCurrentStructure(parser);
            }
        }
    }
}
