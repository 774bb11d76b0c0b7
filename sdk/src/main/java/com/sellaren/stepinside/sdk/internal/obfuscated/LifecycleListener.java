package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A listener that is told when it starts. DefaultImpls holds the empty default body.
 */
public interface LifecycleListener {
    void onStart();

    /**
     * The default body: does nothing.
     */
    final class DefaultImpls {
        public static void onStart(LifecycleListener listener) {
        }
    }
}
