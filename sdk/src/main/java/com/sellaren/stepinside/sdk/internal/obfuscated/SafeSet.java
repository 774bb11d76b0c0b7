/*
 * A SafeCollection with set-side helpers that CollectionBridge calls: addAllTo for addAll and
 * containsAllOf for containsAll.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface SafeSet<E> extends SafeCollection<E> {
    boolean addAllTo(SafeCollection<? super E> safeCollection);

    boolean containsAllOf(SafeCollection<?> safeCollection);

    boolean containsAllOf(MutableKeyCollection<?> mutableKeyCollection);
}
