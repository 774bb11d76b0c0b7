/*
 * Read-only collection base whose size and emptiness come from a long count; add, addAll and
 * setSize all throw UnsupportedOperationException.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Collection;

import javax.annotation.Nonnull;

public abstract class AbstractSafeCollectionBase<E> implements Sized, Collection<E> {
    /**
     * size() and sizeLong() call each other, so a subclass must override at least one of them or
     * both recurse without end.
     */
    @Override
    public int size() {
        return SizeHelper.clampToInt(sizeLong());
    }

    @Override
    public long sizeLong() {
        return (long) size();
    }

    @Override
    public final boolean setSize(long newSize) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(@Nonnull Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }
}
