/*
 * Creates a WebLogger on each call from the captured context and customer id, device info derived
 * from that context, and the map info and sensor source passed in.
 */
package com.sellaren.stepinside.sdk.internal;

import android.content.Context;

import com.sellaren.stepinside.sdk.internal.obfuscated.SdkConfig;
import com.sellaren.stepinside.sdk.internal.obfuscated.SensorDataSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapInfo;
import com.sellaren.stepinside.sdk.internal.obfuscated.WebLogger;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class WebLoggerBuilder extends Lambda<WebLogger> implements
        Function2<MapInfo, SensorDataSource, WebLogger> {
    /**
     * Both fields are set once in the constructor and reused for every logger built.
     */
    final Context context;
    final String customerId;

    @Override
    public final WebLogger invoke(MapInfo usedMapInfo,
            SensorDataSource sensorDataSource) {
        Intrinsics.checkParameterIsNotNull(usedMapInfo, "usedMapInfo");
        Intrinsics.checkParameterIsNotNull(sensorDataSource, "webLoggerSettingsInterface");
        // createDeviceInfo is called once for each logger built, not once per builder.
        return new WebLogger(this.context, this.customerId, SdkConfig.createDeviceInfo(this.context),
                usedMapInfo, sensorDataSource);
    }

    WebLoggerBuilder(Context context, String customerId) {
        super(2);
        this.context = context;
        this.customerId = customerId;
    }
}
