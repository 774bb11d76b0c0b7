/*
 * Constructor reference that pairs the sensor host with a lazy location-session supplier in a
 * LocationSensorBridge. MapManagerFactory gives the shared instance to PositioningEngine2 as a
 * two-argument function, and each invoke() returns a new bridge.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.EngineHost;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationSensorBridge;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationSession;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class SensorSourceFactory extends FunctionReference implements
        Function2 {
    public static final SensorSourceFactory instance = new SensorSourceFactory();

    @Override
    public Object invoke(Object p1, Object p2) {
        // Host comes first and supplier second. The supplier cast checks only Function0, so its
        // return type is not verified here.
        return invoke((EngineHost) p1, (Function0<? extends LocationSession>) p2);
    }

    /**
     * The session arrives as a supplier, not a value, and invoke() never calls it. The bridge can
     * therefore be built before any session exists.
     */
    public final LocationSensorBridge invoke(EngineHost engineHost,
            Function0<? extends LocationSession> zeroArgFunction) {
        // Both checks run before construction, so a null host or supplier fails with the name p1
        // or p2 and no bridge is created.
        Intrinsics.checkParameterIsNotNull(engineHost, "p1");
        Intrinsics.checkParameterIsNotNull(zeroArgFunction, "p2");
        return new LocationSensorBridge(engineHost, zeroArgFunction);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(LocationSensorBridge.class);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final String getSignature() {
        return "<init>(Lcom/senionlab/slutilities/sensors/SensorManagerInterface;Lkotlin/jvm/functions/Function0;)V";
    }

    SensorSourceFactory() {
        // Arity 2 matches the two parameters of invoke and is reported as this reference's arity.
        super(2);
    }
}
