/*
 * Constructor reference that builds a PositioningListenerAdapter from two lazy suppliers, one for
 * a location session and one for a location source, plus a public positioning listener. invoke()
 * only checks the three arguments for null and forwards them, and it does not call either supplier
 * itself. MapManagerFactory hands the shared instance to PositioningEngine2 as a three-argument
 * function.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.LocationSource;
import com.sellaren.stepinside.sdk.PositioningApi;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationSession;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningListenerAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class PositioningFactory extends FunctionReference implements
        Function3 {
    public static final PositioningFactory instance = new PositioningFactory();

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Casts in declaration order: session supplier, then source supplier, then listener. Both
        // suppliers erase to Function0, so swapping them would pass these casts, and only a
        // misplaced listener fails here with ClassCastException.
        return invoke((Function0<? extends LocationSession>) p1, (Function0<? extends LocationSource>) p2, (PositioningApi.Listener) p3);
    }

    public final PositioningListenerAdapter invoke(Function0<? extends LocationSession> zeroArgFunction,
            Function0<? extends LocationSource> zeroArgFunction2,
            PositioningApi.Listener listener) {
        Intrinsics.checkParameterIsNotNull(zeroArgFunction, "p1");
        Intrinsics.checkParameterIsNotNull(zeroArgFunction2, "p2");
        Intrinsics.checkParameterIsNotNull(listener, "p3");
        return new PositioningListenerAdapter(zeroArgFunction, zeroArgFunction2, listener);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(PositioningListenerAdapter.class);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final String getSignature() {
        return "<init>(Lkotlin/jvm/functions/Function0;Lkotlin/jvm/functions/Function0;Lcom/sellaren/stepinside/sdk/PositioningApi$Listener;)V";
    }

    PositioningFactory() {
        super(3);
    }
}
