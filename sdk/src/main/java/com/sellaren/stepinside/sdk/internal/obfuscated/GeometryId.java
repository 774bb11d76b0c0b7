/*
 * Wraps a geometry id string so regions can carry it with equality by value.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class GeometryId {
    private String value;

    public GeometryId(String value) {
        this.value = value;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.value == null) ? 0 : this.value.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (this.getClass() != obj.getClass()) return false;
        GeometryId other = (GeometryId)obj;
        // Two null values count as equal, and a null value hashes to 0.
        if (this.value == null) {
            if (other.value != null) return false;
        }
        else if (!this.value.equals(other.value))
            return false;
        return true;
    }

    /**
     * Returns the raw value, which may be null.
     */
    @Override
    public String toString() {
        return value;
    }
}
