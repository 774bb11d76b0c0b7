package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.Function0;
import com.sellaren.stepinside.sdk.internal.obfuscated.Function1;
import com.sellaren.stepinside.sdk.internal.obfuscated.FunctionReference;
import com.sellaren.stepinside.sdk.internal.obfuscated.Intrinsics;
import com.sellaren.stepinside.sdk.internal.obfuscated.KDeclarationContainer;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationSession;
import com.sellaren.stepinside.sdk.internal.obfuscated.Reflection;
import com.sellaren.stepinside.sdk.internal.obfuscated.SensorEventForwarder;

/**
 * Shared reference with no state of its own. Each call wraps the session supplier in a new
 * SensorEventForwarder.
 */
final class ProviderFactory extends FunctionReference implements
        Function1<Function0<? extends LocationSession>, SensorEventForwarder> {
    public static final ProviderFactory instance = new ProviderFactory();

    /**
     * The supplier is handed on without being called, so no session needs to exist when this runs.
     */
    @Override
    public final SensorEventForwarder a(Function0<? extends LocationSession> zeroArgFunction) {
        Intrinsics.b(zeroArgFunction, "p1");
        return new SensorEventForwarder(zeroArgFunction);
    }

    @Override
    public final KDeclarationContainer e() {
        return Reflection.a(SensorEventForwarder.class);
    }

    @Override
    public final String f() {
        return "<init>";
    }

    @Override
    public final String g() {
        return "<init>(Lkotlin/jvm/functions/Function0;)V";
    }

    ProviderFactory() {
        super(1);
    }
}
