/*
 * Adapts a one-argument function so it can be handed to ListenerSet.forEach: each call runs the
 * wrapped function on the listener and returns Unit. ListenerHolder.forEachListener wraps its
 * callback this way.
 */
package com.sellaren.stepinside.sdk.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


// Forwards each listener to the wrapped function and returns Unit.
final class FunctionListener extends Lambda implements Function1 {
    final Function1 function;

    @Override
    public Object invoke(Object object) {
        invokeFunction(object);
        return Unit.INSTANCE;
    }

    public final void invokeFunction(Object it) {
        this.function.invoke(it);
    }

    FunctionListener(Function1 function) {
        super(1);
        this.function = function;
    }
}
