/*
 * Constructor reference that wraps a lazy location-session supplier in a SensorEventForwarder.
 * MapManagerFactory passes the shared instance to PositioningEngine2 as a one-argument function.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.LocationSession;
import com.sellaren.stepinside.sdk.internal.obfuscated.SensorEventForwarder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ProviderFactory extends FunctionReference implements
        Function1 {
    public static final ProviderFactory instance = new ProviderFactory();

    @Override
    public Object invoke(Object p1) {
        // The cast only checks Function0, so a supplier that returns something other than a
        // LocationSession is not caught here.
        return invoke((Function0<? extends LocationSession>) p1);
    }

    public final SensorEventForwarder invoke(Function0<? extends LocationSession> zeroArgFunction) {
        // A null supplier fails here before the forwarder is built, and the supplier itself is not
        // called.
        Intrinsics.checkParameterIsNotNull(zeroArgFunction, "p1");
        return new SensorEventForwarder(zeroArgFunction);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SensorEventForwarder.class);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final String getSignature() {
        return "<init>(Lkotlin/jvm/functions/Function0;)V";
    }

    ProviderFactory() {
        super(1);
    }
}
