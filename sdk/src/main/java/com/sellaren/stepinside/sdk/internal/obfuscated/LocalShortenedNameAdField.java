/*
 * Parses an advertising field whose first byte is 8 into a name decoded as UTF-8 from the bytes
 * after it, and compares and hashes instances by that name alone.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class LocalShortenedNameAdField implements AdvertisingData {

    private String name;

    public LocalShortenedNameAdField(final String name) {
        super();
        this.name = name;
    }

    public static boolean hasValidPrefix(final byte[] bytes) {
        // Checks the length before indexing, so an empty array gives false instead of throwing.
        return bytes.length > 0 && bytes[0] == 8;
    }

    public static LocalShortenedNameAdField parse(final byte[] bytes) {
        if (hasValidPrefix(bytes)) {
            try {
                // Skips the type byte; the input {8} alone gives an empty name.
                final byte[] shortName = Arrays.copyOfRange(bytes, 1, bytes.length);
                return new LocalShortenedNameAdField(new String(shortName, "UTF-8"));
            } catch (final UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
        }

        // Any other first byte gives null, so callers must check the result.
        return null;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "LocalShortenedNameAdField [name=" + name + "]";
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Gives 31 plus the name's hash, or 31 for a null name.
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        LocalShortenedNameAdField other = (LocalShortenedNameAdField) obj;
        if (name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!name.equals(other.name)) {
            return false;
        }
        return true;
    }
}
