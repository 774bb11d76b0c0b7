package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.BuildingMapScanListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.Function1;
import com.sellaren.stepinside.sdk.internal.obfuscated.FunctionReference;
import com.sellaren.stepinside.sdk.internal.obfuscated.Intrinsics;
import com.sellaren.stepinside.sdk.internal.obfuscated.KDeclarationContainer;
import com.sellaren.stepinside.sdk.internal.obfuscated.KeyedBuildingMapSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.Reflection;

/**
 * Shared reference with no state of its own. Each call wraps the given String-keyed source in a
 * new BuildingMapScanListener.
 */
final class MapSelectorFactory extends FunctionReference implements
        Function1<KeyedBuildingMapSource<String>, BuildingMapScanListener> {
    public static final MapSelectorFactory instance = new MapSelectorFactory();

    @Override
    public final BuildingMapScanListener a(KeyedBuildingMapSource<String> keyedBuildingMapSource) {
        Intrinsics.b(keyedBuildingMapSource, "p1");
        return new BuildingMapScanListener(keyedBuildingMapSource);
    }

    @Override
    public final KDeclarationContainer e() {
        return Reflection.a(BuildingMapScanListener.class);
    }

    @Override
    public final String f() {
        return "<init>";
    }

    /**
     * Fixed literal describing the constructor. It stays as written if the BuildingMapScanListener
     * constructor changes.
     */
    @Override
    public final String g() {
        return "<init>(Lcom/senionlab/slutilities/selector/BuildingMapSelector;)V";
    }

    MapSelectorFactory() {
        super(1);
    }
}
