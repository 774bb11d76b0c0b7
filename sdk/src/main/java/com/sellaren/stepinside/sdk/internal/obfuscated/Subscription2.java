package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A handle on a subscription to a {@link Flow}; disposing it stops further values.
 */
public interface Subscription2 {

    void dispose();

    boolean isDisposed();
}
