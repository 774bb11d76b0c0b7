/*
 * Constructor reference that assembles a WebLoggingNavigationListener from the sensor host, a
 * location session, and a two-argument factory that maps map info and a sensor data source to a
 * location tracker. MapManagerFactory passes the shared instance to PositioningEngine2 as a
 * three-argument function. The third argument has the same parameter types as WebLoggerFunction.
 * invoke() passes the factory along and does not call it itself.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.EngineHost;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationSession;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationTracker2;
import com.sellaren.stepinside.sdk.internal.obfuscated.SensorDataSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapInfo;
import com.sellaren.stepinside.sdk.internal.obfuscated.WebLoggingNavigationListener;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class SensorFusionFactory extends FunctionReference implements
        Function3 {
    public static final SensorFusionFactory instance = new SensorFusionFactory();

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // The first two casts check real classes, but the cast to Function2 cannot check its type
        // arguments, so a function with other parameter types passes here unnoticed.
        return invoke((EngineHost) p1, (LocationSession) p2, (Function2<? super MapInfo, ? super SensorDataSource, ? extends LocationTracker2>) p3);
    }

    public final WebLoggingNavigationListener invoke(EngineHost engineHost,
            LocationSession locationSession,
            Function2<? super MapInfo, ? super SensorDataSource, ? extends LocationTracker2> webLoggerFactory) {
        Intrinsics.checkParameterIsNotNull(engineHost, "p1");
        Intrinsics.checkParameterIsNotNull(locationSession, "p2");
        Intrinsics.checkParameterIsNotNull(webLoggerFactory, "p3");
        // All three arguments pass through unchanged once the null checks above succeed, and those
        // checks fail fast with the names p1 to p3.
        return new WebLoggingNavigationListener(engineHost, locationSession, webLoggerFactory);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(WebLoggingNavigationListener.class);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final String getSignature() {
        return "<init>(Lcom/senionlab/slutilities/sensors/SensorManagerInterface;Lcom/senionlab/slutilities/SingleMapManagerInterface;Lkotlin/jvm/functions/Function2;)V";
    }

    SensorFusionFactory() {
        super(3);
    }
}
