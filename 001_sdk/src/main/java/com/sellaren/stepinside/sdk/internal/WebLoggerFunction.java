package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.Function2;
import com.sellaren.stepinside.sdk.internal.obfuscated.FunctionReference;
import com.sellaren.stepinside.sdk.internal.obfuscated.Intrinsics;
import com.sellaren.stepinside.sdk.internal.obfuscated.KDeclarationContainer;
import com.sellaren.stepinside.sdk.internal.obfuscated.SensorDataSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.UsedMapInfo;
import com.sellaren.stepinside.sdk.internal.obfuscated.WebLogger;

/**
 * Forwards each call unchanged to the one WebLoggerBuilder, so every logger it yields shares that
 * builder's context and customer id.
 */
final class WebLoggerFunction extends FunctionReference implements
        Function2<UsedMapInfo, SensorDataSource, WebLogger> {
    final WebLoggerBuilder webLoggerBuilder;

    @Override
    public final WebLogger a(UsedMapInfo usedMapInfo,
            SensorDataSource sensorDataSource) {
        Intrinsics.b(usedMapInfo, "p1");
        Intrinsics.b(sensorDataSource, "p2");
        return this.webLoggerBuilder.a(usedMapInfo, sensorDataSource);
    }

    @Override
    public final KDeclarationContainer e() {
        // Returns null, like SingleMapManagerFunction, because this wraps an object rather than a
        // class constructor.
        return null;
    }

    @Override
    public final String f() {
        // Fixed literal that does not follow the names of the builder or its variables.
        return "webLoggerFactory";
    }

    @Override
    public final String g() {
        return "invoke(Lcom/senionlab/slutilities/logger/UsedMapInfo;Lcom/senionlab/slutilities/logger/WebLoggerSettings;)Lcom/senionlab/slutilities/logger/web/WebLogger;";
    }

    WebLoggerFunction(WebLoggerBuilder webLoggerBuilder) {
        super(2);
        this.webLoggerBuilder = webLoggerBuilder;
    }
}
