package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.ArgAction;
import com.sellaren.stepinside.sdk.internal.obfuscated.LambdaBase;
import com.sellaren.stepinside.sdk.internal.obfuscated.Unit;

/** Invokes the wrapped action on each listener it is given. */
final class ListenerAdapter<TListener> extends LambdaBase implements ArgAction<TListener, Unit> {
    final ArgAction<? super TListener, Unit> action;

    public final void delegate(TListener listener) {
        action.invoke(listener);
    }

    @Override
    public Unit invoke(Object o) {
        delegate((TListener) o);
        // The result is always Unit.INSTANCE, whatever the action does.
        return Unit.INSTANCE;
    }

    ListenerAdapter(ArgAction<? super TListener, Unit> action) {
        // Passes 1 to LambdaBase, matching the single argument that invoke takes.
        super(1);
        this.action = action;
    }
}
