/*
 * Holds a vendor beacon's identifier as exactly five bytes with value equality, and reads and
 * writes it as JSON through a lower-case hex string. The adapter parses the "id" field from hex,
 * checks its length in open and builds the identifier. Writing uses toString, so the written hex
 * reads back to equal bytes.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.Arrays;

/**
 * The 5-byte identifier a vendor beacon sends in its messages.
 */
public class SellarenIdentifier implements Record {
    private final byte[] bytes;

    /**
     * @throws IllegalArgumentException unless exactly 5 bytes are given
     */
    public SellarenIdentifier(@NonNull byte[] bytes) {
        if (bytes.length != 5) {
            throw new IllegalArgumentException("Wrong identifier length");
        }
        // Copies the array, so later changes to the caller's array do not alter this identifier or
        // its hash code.
        this.bytes = bytes.clone();
    }

    @NonNull
    public byte[] getBytes() {
        // Returns a copy for the same reason: callers cannot reach the stored bytes.
        return bytes.clone();
    }

    @Override
    public boolean equals(Object o) {
        // The classes must match, so a subclass instance never equals a plain identifier, even
        // with the same bytes.
        return this == o || (o != null && getClass() == o.getClass() && Arrays.equals(bytes, ((SellarenIdentifier) o).bytes));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    /**
     * Lower-case hex.
     */
    @Override
    public String toString() {
        return ByteUtils.toHex(bytes);
    }

    /**
     * Reads and writes the identifier as an object with one hex field, "id".
     */
    public static class SellarenIdentifierAdapter extends RecordBuilder {
        private static final String idKey = "id";

        private byte[] id = null;

        @Override
        public boolean readField(final String key, final JsonParser reader) throws IOException, JsonParseException, InvalidDataException, UnexpectedTokenException {
            if (idKey.equals(key)) {
                try {
                    // Text that hexToBytes rejects with IllegalArgumentException is reported as
                    // InvalidDataException.
                    this.id = ByteUtils.hexToBytes(reader.getText());
                } catch (IllegalArgumentException e) {
                    throw new InvalidDataException(idKey + " is not hex.");
                }
                return true;
            }
            return false;
        }

        @Override
        public void open() throws InvalidDataException, UnexpectedTokenException {
            // A wrong length gets the same "missing" message. For example, "id":"0a0b" parses to
            // two bytes and is rejected here, before the constructor called by build would throw.
            if (id == null || id.length != 5) {
                throw new InvalidDataException(idKey + " field is missing.");
            }
        }

        public SellarenIdentifier build() {
            return new SellarenIdentifier(id);
        }

        @Override
        public void writeFields(final JsonGenerator writer, final Record value) throws JsonGenerationException, IOException {
            writeIdentifier(writer, (SellarenIdentifier) value);
        }

        public void writeIdentifier(final JsonGenerator writer, final SellarenIdentifier identifier) throws JsonGenerationException, IOException {
            writer.writeStringField(idKey, identifier.toString());
        }

        @Override
        public RecordBuilder delegate() {
            return new SellarenIdentifierAdapter();
        }

        @Override
        public Record newModel() throws InvalidDataException {
            return build();
        }
    }
}
