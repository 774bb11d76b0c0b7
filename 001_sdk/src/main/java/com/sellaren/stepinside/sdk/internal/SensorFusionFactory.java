package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.EngineHost;
import com.sellaren.stepinside.sdk.internal.obfuscated.Function2;
import com.sellaren.stepinside.sdk.internal.obfuscated.Function3;
import com.sellaren.stepinside.sdk.internal.obfuscated.FunctionReference;
import com.sellaren.stepinside.sdk.internal.obfuscated.Intrinsics;
import com.sellaren.stepinside.sdk.internal.obfuscated.KDeclarationContainer;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationSession;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationTracker2;
import com.sellaren.stepinside.sdk.internal.obfuscated.Reflection;
import com.sellaren.stepinside.sdk.internal.obfuscated.SensorDataSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.UsedMapInfo;
import com.sellaren.stepinside.sdk.internal.obfuscated.WebLoggingNavigationListener;

/**
 * Shared reference with no state of its own. Each call builds a new WebLoggingNavigationListener
 * from the host, the session and a logger-producing function.
 */
final class SensorFusionFactory extends FunctionReference implements
        Function3<EngineHost, LocationSession, Function2<? super UsedMapInfo, ? super SensorDataSource, ? extends LocationTracker2>, WebLoggingNavigationListener> {
    public static final SensorFusionFactory instance = new SensorFusionFactory();

    /**
     * The third argument is handed on without being invoked, so no logger exists when this
     * returns. Anything it builds is made only if it is called later.
     */
    @Override
    public final WebLoggingNavigationListener a(EngineHost engineHost,
            LocationSession locationSession,
            Function2<? super UsedMapInfo, ? super SensorDataSource, ? extends LocationTracker2> webLoggerFactory) {
        Intrinsics.b(engineHost, "p1");
        Intrinsics.b(locationSession, "p2");
        Intrinsics.b(webLoggerFactory, "p3");
        return new WebLoggingNavigationListener(engineHost, locationSession, webLoggerFactory);
    }

    @Override
    public final KDeclarationContainer e() {
        return Reflection.a(WebLoggingNavigationListener.class);
    }

    @Override
    public final String f() {
        return "<init>";
    }

    /**
     * Fixed literal describing the constructor. It stays as written if the
     * WebLoggingNavigationListener constructor changes.
     */
    @Override
    public final String g() {
        return "<init>(Lcom/senionlab/slutilities/sensors/SensorManagerInterface;Lcom/senionlab/slutilities/SingleMapManagerInterface;Lkotlin/jvm/functions/Function2;)V";
    }

    SensorFusionFactory() {
        super(3);
    }
}
