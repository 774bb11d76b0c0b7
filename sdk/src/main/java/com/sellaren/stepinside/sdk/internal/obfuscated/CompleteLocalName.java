/*
 * Value type for a field whose type byte is 9, holding the remaining bytes decoded as UTF-8 text.
 * Equality and hashing depend only on the decoded name.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class CompleteLocalName implements AdvertisingData {
    private String name;

    public CompleteLocalName(String name) {
        this.name = name;
    }

    public static boolean isCompleteLocalName(byte[] data) {
        return data.length > 0 && data[0] == 9;
    }

    /**
     * Returns null when the type byte does not match; a field made of just the type byte yields an
     * empty name.
     */
    public static CompleteLocalName fromBytes(byte[] data) {
        if (!isCompleteLocalName(data)) {
            return null;
        }
        // The JVM guarantees UTF-8 support, so the catch branch should not run; if it did, the
        // null result would become an UnknownAdField in parseField.
        try {
            byte[] nameBytes = Arrays.copyOfRange(data, 1, data.length);
            return new CompleteLocalName(new String(nameBytes, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getName() {
        return this.name;
    }

    public String toString() {
        return "CompleteLocalName [name=" + this.name + "]";
    }

    /**
     * Gives 31 plus the name's hash, or 31 for a null name, matching the null handling in equals.
     */
    public int hashCode() {
        int i = 1 * 31;
        String str = this.name;
        return i + (str == null ? 0 : str.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CompleteLocalName other = (CompleteLocalName) obj;
        String str = this.name;
        if (str == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!str.equals(other.name)) {
            return false;
        }
        return true;
    }
}
