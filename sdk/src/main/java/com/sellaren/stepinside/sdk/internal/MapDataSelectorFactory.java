/*
 * Exposes the PositioningMapDataSelector constructor as a one-argument function object that wraps
 * a MapDataSelector keyed by strings. The engine receives this shared instance and can apply it to
 * the single-map or multi-map selector that PositioningFactory chose.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.MapDataSelector;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningMapDataSelector;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class MapDataSelectorFactory extends FunctionReference implements Function1 {
    public static final MapDataSelectorFactory instance = new MapDataSelectorFactory();

    MapDataSelectorFactory() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        // The String type argument is erased at runtime, so this cast checks only that the
        // argument is a MapDataSelector.
        return invoke((MapDataSelector<String>) p1);
    }

    public final PositioningMapDataSelector invoke(MapDataSelector<String> p1) {
        // A null selector fails here; otherwise a new wrapper is returned on every call.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        return new PositioningMapDataSelector(p1);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(PositioningMapDataSelector.class);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final String getSignature() {
        return "<init>(Lcom/senionlab/slutilities/selector/PositioningMapDataSelector;)V";
    }
}
