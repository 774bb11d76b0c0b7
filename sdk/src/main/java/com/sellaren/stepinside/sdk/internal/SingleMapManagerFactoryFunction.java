/*
 * Wraps one SingleMapManagerFactory as a four-argument function reference so that
 * PositioningEngine2 can create map managers without depending on the factory type. invoke casts
 * and unboxes the arguments, null-checks the first three and forwards them to createMapManager on
 * the wrapped factory. The name and signature members describe the wrapped method for reflection.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.MapConfig;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapKey2;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapProvider;
import com.sellaren.stepinside.sdk.internal.obfuscated.SingleMapManager;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;

final class SingleMapManagerFactoryFunction extends FunctionReference implements Function4 {
    /**
     * Receives every call; its shared settings object is prepared again before each map manager is
     * built.
     */
    final SingleMapManagerFactory $receiver;

    SingleMapManagerFactoryFunction(SingleMapManagerFactory receiver) {
        super(4);
        this.$receiver = receiver;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // A null fourth argument throws NullPointerException on unboxing, before any null check
        // runs.
        return invoke((MapConfig) p1, (MapKey2) p2, (MapProvider) p3, ((Boolean) p4).booleanValue());
    }

    public final SingleMapManager invoke(MapConfig p1, MapKey2 p2, MapProvider p3, boolean p4) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        Intrinsics.checkParameterIsNotNull(p2, "p2");
        Intrinsics.checkParameterIsNotNull(p3, "p3");
        // This delegates straight to the receiver, so map managers, exceptions and settings
        // preparation all come from createMapManager.
        return this.$receiver.createMapManager(p1, p2, p3, p4);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return null;
    }

    @Override
    public final String getName() {
        return "singleMapManagerFactory";
    }

    @Override
    public final String getSignature() {
        return "invoke(Lcom/senionlab/slutilities/SingleMapManagerListener;Lcom/senionlab/slutilities/navfilter/NavFilterFactory;Lcom/senionlab/slutilities/PositioningMapData;Z)Lcom/senionlab/slutilities/SingleMapManagerInterface;";
    }
}
