package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.EngineHost;
import com.sellaren.stepinside.sdk.internal.obfuscated.Function0;
import com.sellaren.stepinside.sdk.internal.obfuscated.Function2;
import com.sellaren.stepinside.sdk.internal.obfuscated.FunctionReference;
import com.sellaren.stepinside.sdk.internal.obfuscated.Intrinsics;
import com.sellaren.stepinside.sdk.internal.obfuscated.KDeclarationContainer;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationSensorBridge;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationSession;
import com.sellaren.stepinside.sdk.internal.obfuscated.Reflection;

/**
 * Shared reference with no state of its own. Each call builds a new LocationSensorBridge from the
 * host and a session supplier.
 */
final class SensorSourceFactory extends FunctionReference implements
        Function2<EngineHost, Function0<? extends LocationSession>, LocationSensorBridge> {
    public static final SensorSourceFactory instance = new SensorSourceFactory();

    /**
     * The session arrives as a supplier, not a value, and a() never calls it. The bridge can
     * therefore be built before any session exists.
     */
    @Override
    public final LocationSensorBridge a(EngineHost engineHost,
            Function0<? extends LocationSession> zeroArgFunction) {
        Intrinsics.b(engineHost, "p1");
        Intrinsics.b(zeroArgFunction, "p2");
        return new LocationSensorBridge(engineHost, zeroArgFunction);
    }

    @Override
    public final KDeclarationContainer e() {
        return Reflection.a(LocationSensorBridge.class);
    }

    @Override
    public final String f() {
        return "<init>";
    }

    @Override
    public final String g() {
        return "<init>(Lcom/senionlab/slutilities/sensors/SensorManagerInterface;Lkotlin/jvm/functions/Function0;)V";
    }

    SensorSourceFactory() {
        super(2);
    }
}
