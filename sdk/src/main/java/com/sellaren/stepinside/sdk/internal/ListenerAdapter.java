package com.sellaren.stepinside.sdk.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


/** Invokes the wrapped action on each listener it is given. */
final class ListenerAdapter<TListener> extends Lambda<Unit> implements Function1<TListener, Unit> {
    final Function1<? super TListener, Unit> action;

    public final void delegate(TListener listener) {
        action.invoke(listener);
    }

    @Override
    public Unit invoke(Object o) {
        delegate((TListener) o);
        // The result is always Unit.INSTANCE, whatever the action does.
        return Unit.INSTANCE;
    }

    ListenerAdapter(Function1<? super TListener, Unit> action) {
        // Passes 1 to Lambda, matching the single argument that invoke takes.
        super(1);
        this.action = action;
    }
}
