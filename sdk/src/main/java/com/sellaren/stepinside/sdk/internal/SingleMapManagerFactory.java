/*
 * Builds a LocationTracker for each listener it is given. All trackers share the ConfigType
 * captured at construction, and each gets its own new SerializableMarkerImpl.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.ConfigType;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationListener3;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationSession;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationTracker;
import com.sellaren.stepinside.sdk.internal.obfuscated.SerializableMarker;
import com.sellaren.stepinside.sdk.internal.obfuscated.SerializableMarkerImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SingleMapManagerFactory extends Lambda<LocationSession> implements Function1<LocationListener3, LocationSession> {
    /**
     * The same object goes to every tracker built and is set once in the constructor.
     */
    final ConfigType settings;

    @Override
    public final LocationSession invoke(LocationListener3 locationListener3) {
        // A null listener fails here under the name listener, before any tracker is built.
        Intrinsics.checkParameterIsNotNull(locationListener3, "listener");
        this.settings.isMagnetometerEnabled();
        return (LocationSession) new LocationTracker(locationListener3, this.settings,
                (SerializableMarker) new SerializableMarkerImpl());
    }

    SingleMapManagerFactory(ConfigType configType) {
        // Arity 1 matches the single listener parameter of invoke.
        super(1);
        this.settings = configType;
    }
}
