/*
 * Base for read-only sets that routes equals through SetEquality and builds the hash by the
 * java.util.Set rule of summing element hashes.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Set;

public abstract class AbstractSafeSet<E> extends AbstractSafeCollectionBase<E> implements Set<E> {
    @Override
    public final boolean equals(Object object) {
        return SetEquality.isEqual(this, object);
    }

    /**
     * Null elements add nothing and the int sum wraps on overflow; for example, Integers 1, 2 and
     * null give 3.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        for (E element : this) {
            if (element != null) {
                hash += element.hashCode();
            }
        }
        return hash;
    }
}
