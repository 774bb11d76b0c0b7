/*
 * Creates SingleMapManagerImpl instances that all share the ConfigRules object held by the
 * factory. The untyped invoke casts and unboxes its four arguments and delegates to
 * createMapManager, which readies the settings and then builds the manager with a fresh
 * MapDataFilterImpl. Exceptions from that path are rethrown unchanged.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.ConfigRules;
import com.sellaren.stepinside.sdk.internal.obfuscated.Function4;
import com.sellaren.stepinside.sdk.internal.obfuscated.Intrinsics;
import com.sellaren.stepinside.sdk.internal.obfuscated.Lambda;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapConfig;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapDataFilter;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapDataFilterImpl;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapKey2;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapProvider;
import com.sellaren.stepinside.sdk.internal.obfuscated.SingleMapManager;
import com.sellaren.stepinside.sdk.internal.obfuscated.SingleMapManagerImpl;

final class SingleMapManagerFactory extends Lambda implements Function4 {
    /**
     * Shared by every map manager this factory creates, so they all see the same settings object.
     */
    final ConfigRules settings;

    @Override
    public Object invoke(Object listener, Object navFilterFactory, Object mapData, Object useRelativeHeading) {
        // Arguments of the wrong type throw ClassCastException, and a null fourth argument throws
        // NullPointerException when it is unboxed.
        return createMapManager((MapConfig) listener, (MapKey2) navFilterFactory, (MapProvider) mapData, ((Boolean) useRelativeHeading).booleanValue());
    }

    public final SingleMapManager createMapManager(MapConfig listener, MapKey2 navFilterFactory, MapProvider mapData, boolean useRelativeHeading) {
        try {
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            Intrinsics.checkParameterIsNotNull(navFilterFactory, "navFilterFactory");
            Intrinsics.checkParameterIsNotNull(mapData, "mapData");
            // prepare() is called on every creation and before the constructor runs, so each new
            // manager is built against settings that have just been readied.
            this.settings.prepare();
            return new SingleMapManagerImpl(listener, navFilterFactory, mapData, useRelativeHeading, this.settings, (MapDataFilter) new MapDataFilterImpl());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 4 is the arity that invoke accepts.
     */
    SingleMapManagerFactory(ConfigRules settings) {
        super(4);
        this.settings = settings;
    }

    // Rethrows the given throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
