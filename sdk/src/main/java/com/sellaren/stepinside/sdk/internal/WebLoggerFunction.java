/*
 * Function reference bound to a WebLoggerBuilder. invoke() null-checks the map info and the sensor
 * source and then forwards them, so every WebLogger it yields uses that builder's context and
 * customer id. MapManagerFactory creates one per engine.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.SensorDataSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapInfo;
import com.sellaren.stepinside.sdk.internal.obfuscated.WebLogger;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;

final class WebLoggerFunction extends FunctionReference implements
        Function2 {
    final WebLoggerBuilder webLoggerBuilder;

    @Override
    public Object invoke(Object p1, Object p2) {
        // Casts in the order map info, then sensor source, which matches the builder's parameters.
        return invoke((MapInfo) p1, (SensorDataSource) p2);
    }

    public final WebLogger invoke(MapInfo usedMapInfo,
            SensorDataSource sensorDataSource) {
        // Nulls are rejected here under p1 and p2, so on this path the builder's own checks under
        // the names usedMapInfo and webLoggerSettingsInterface never fire.
        Intrinsics.checkParameterIsNotNull(usedMapInfo, "p1");
        Intrinsics.checkParameterIsNotNull(sensorDataSource, "p2");
        return this.webLoggerBuilder.invoke(usedMapInfo, sensorDataSource);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return null;
    }

    @Override
    public final String getName() {
        return "webLoggerFactory";
    }

    @Override
    public final String getSignature() {
        return "invoke(Lcom/senionlab/slutilities/logger/UsedMapInfo;Lcom/senionlab/slutilities/logger/WebLoggerSettings;)Lcom/senionlab/slutilities/logger/web/WebLogger;";
    }

    WebLoggerFunction(WebLoggerBuilder webLoggerBuilder) {
        super(2);
        this.webLoggerBuilder = webLoggerBuilder;
    }
}
