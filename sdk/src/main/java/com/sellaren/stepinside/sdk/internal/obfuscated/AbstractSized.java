package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Partial implementation of {@link Sized} that derives {@link #isEmpty()} from {@link #size()}.
 * {@link #size()} and {@link #longSize()} delegate to each other, so subclasses override one of them.
 */
public abstract class AbstractSized implements Sized {

    /**
     * empty, if and only if size is 0
     */
    public final boolean isEmpty() {
        return size() == 0;
    }

    /**
     * If a subclass overrides neither size nor longSize, the two call each other until
     * StackOverflowError.
     */
    public int size() {
        return SizeHelper.toInt(longSize());
    }

    @Override
    public long longSize() {
        return size();
    }

}
