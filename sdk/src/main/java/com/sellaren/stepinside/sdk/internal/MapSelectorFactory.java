/*
 * Kotlin constructor reference that takes a keyed building-map source and builds a
 * BuildingMapScanListener over it. MapManagerFactory passes the shared instance to
 * PositioningEngine2 as a one-argument function.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.BuildingMapScanListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.KeyedBuildingMapSource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class MapSelectorFactory extends FunctionReference implements
        Function1 {
    public static final MapSelectorFactory instance = new MapSelectorFactory();

    @Override
    public Object invoke(Object p1) {
        // Casts the erased argument, so a value of an unrelated type fails here with
        // ClassCastException before the typed overload runs.
        return invoke((KeyedBuildingMapSource<String>) p1);
    }

    public final BuildingMapScanListener invoke(KeyedBuildingMapSource<String> keyedBuildingMapSource) {
        Intrinsics.checkParameterIsNotNull(keyedBuildingMapSource, "p1");
        return new BuildingMapScanListener(keyedBuildingMapSource);
    }

    /**
     * The owner, the name "<init>" and the signature are fixed literals that describe the
     * referenced constructor for Kotlin reflection and for comparing references.
     */
    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(BuildingMapScanListener.class);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final String getSignature() {
        return "<init>(Lcom/senionlab/slutilities/selector/BuildingMapSelector;)V";
    }

    MapSelectorFactory() {
        // Arity 1 matches the single parameter of invoke.
        super(1);
    }
}
