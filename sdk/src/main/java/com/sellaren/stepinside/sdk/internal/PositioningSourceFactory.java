/*
 * Exposes the PositioningSource constructor as a three-argument function object taking a map
 * manager supplier, a LocationSource supplier and a PositioningApi listener. The first two
 * arguments are functions, so PositioningSource can fetch the current map manager and location
 * source through them; the engine receives the shared instance and builds sources through it.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.LocationSource;
import com.sellaren.stepinside.sdk.PositioningApi;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.SingleMapManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class PositioningSourceFactory extends FunctionReference implements Function3 {
    public static final PositioningSourceFactory instance = new PositioningSourceFactory();

    PositioningSourceFactory() {
        super(3);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Both Function0 casts are unchecked because of erasure; a listener of the wrong type
        // throws ClassCastException.
        return invoke((Function0<? extends SingleMapManager>) p1, (Function0<? extends LocationSource>) p2, (PositioningApi.Listener) p3);
    }

    public final PositioningSource invoke(Function0<? extends SingleMapManager> p1, Function0<? extends LocationSource> p2, PositioningApi.Listener p3) {
        // All three arguments must be non-null; neither supplier is called here, and each call
        // returns a new PositioningSource.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        Intrinsics.checkParameterIsNotNull(p2, "p2");
        Intrinsics.checkParameterIsNotNull(p3, "p3");
        return new PositioningSource(p1, p2, p3);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(PositioningSource.class);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final String getSignature() {
        return "<init>(Lkotlin/jvm/functions/Function0;Lkotlin/jvm/functions/Function0;Lcom/sellaren/stepinside/sdk/PositioningApi$Listener;)V";
    }
}
