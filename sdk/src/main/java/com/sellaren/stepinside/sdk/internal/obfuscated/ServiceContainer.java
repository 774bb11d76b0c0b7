/*
 * Bundles the context, data logger, settings, configuration, engine host, device info and two
 * getters into one holder. The constructor null-checks all eight arguments before storing any of
 * them, so a null argument throws and no container is built. Every field is private and final and
 * is assigned exactly once, in the constructor.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;
import com.sellaren.stepinside.sdk.internal.ExtendedPositioningEngine;
import com.sellaren.stepinside.sdk.internal.SdkImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the dependencies shared by internal services. The engine and log-time sources are kept as
 * getters, and none of them is invoked during construction.
 */
public final class ServiceContainer {
    private final Context context;
    private final DataLoggerRegistry dataLogger;
    /**
     * The wildcard parameter type lets callers pass a getter for a subtype of
     * ExtendedPositioningEngine. The constructor then casts it to this exact type for storage.
     */
    private final Function0<ExtendedPositioningEngine> posEngineGetter;
    private final ConfigType settings;
    private final SdkImpl.Configuration configuration;
    private final EngineHost sensorManager;
    /**
     * This uses the same getter pattern as posEngineGetter, so a LogRecordTime is obtained only
     * when the getter is invoked, never here.
     */
    private final Function0<LogRecordTime> logRecordTimeProvider;
    private final DeviceInfo deviceInfo;

    public ServiceContainer(Context context, DataLoggerRegistry dataLogger, Function0<? extends ExtendedPositioningEngine> posEngineGetter, ConfigType settings, SdkImpl.Configuration configuration, EngineHost sensorManager, Function0<? extends LogRecordTime> logRecordTimeProvider, DeviceInfo deviceInfo) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(dataLogger, "dataLogger");
        Intrinsics.checkParameterIsNotNull(posEngineGetter, "posEngineGetter");
        Intrinsics.checkParameterIsNotNull(settings, "settings");
        Intrinsics.checkParameterIsNotNull(configuration, "configuration");
        Intrinsics.checkParameterIsNotNull(sensorManager, "sensorManager");
        Intrinsics.checkParameterIsNotNull(logRecordTimeProvider, "logRecordTimeProvider");
        Intrinsics.checkParameterIsNotNull(deviceInfo, "deviceInfo");
        this.context = context;
        this.dataLogger = dataLogger;
        // The casts change only the declared generic type. The object stored is the same getter
        // instance that was passed in, with no wrapper or copy.
        this.posEngineGetter = (Function0<ExtendedPositioningEngine>) posEngineGetter;
        this.settings = settings;
        this.configuration = configuration;
        this.sensorManager = sensorManager;
        this.logRecordTimeProvider = (Function0<LogRecordTime>) logRecordTimeProvider;
        this.deviceInfo = deviceInfo;
    }
}
