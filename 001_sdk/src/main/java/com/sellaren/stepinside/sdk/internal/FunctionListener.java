package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.Function1;
import com.sellaren.stepinside.sdk.internal.obfuscated.Lambda;
import com.sellaren.stepinside.sdk.internal.obfuscated.Unit;

// Forwards each listener to the wrapped function and returns Unit.
final class FunctionListener extends Lambda implements Function1 {
    final Function1 function;

    /**
     * The wrapped function's result is discarded. Callers always get Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object object) {
        invokeFunction(object);
        return Unit.INSTANCE;
    }

    public final void invokeFunction(Object it) {
        this.function.invoke(it);
    }

    FunctionListener(Function1 function) {
        // Declares an arity of one, matching Function1.
        super(1);
        this.function = function;
    }
}
