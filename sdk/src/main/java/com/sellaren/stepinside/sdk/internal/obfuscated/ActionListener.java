package com.sellaren.stepinside.sdk.internal.obfuscated;

import rx.functions.Action0;

/**
 * An action without arguments. It is also an rx {@link Action0}, so a scheduler's worker can run it.
 */
public interface ActionListener extends Action0 {

    void onAction();

    @Override
    default void call() {
        onAction();
    }
}
