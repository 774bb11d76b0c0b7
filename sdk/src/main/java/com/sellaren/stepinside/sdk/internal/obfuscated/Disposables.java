/*
 * Hands out subscriptions: one shared empty instance that is already disposed, and action-backed
 * ones that run their action once on dispose.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public final class Disposables {
    private static final EmptyDisposable EMPTY = new EmptyDisposable();

    public static Subscription2 empty() {
        return EMPTY;
    }

    public static Subscription2 create(ActionListener action) {
        return ActionDisposable.of(action);
    }

    static final class EmptyDisposable implements Subscription2 {

        @Override
        public boolean isDisposed() {
            // Reports disposed from the start, so CompositeDisposable.add drops it at once.
            return true;
        }

        @Override
        public void dispose() {
        }
    }

}
