/*
 * Exposes the MapManagerProvider constructor as a one-argument function object that takes a
 * function returning a SingleMapManager. The provider therefore holds a way to get the map
 * manager, rather than a fixed manager, and the engine receives the shared instance to build it on
 * demand.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.MapManagerProvider;
import com.sellaren.stepinside.sdk.internal.obfuscated.SingleMapManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class MapManagerProviderFactory extends FunctionReference implements Function1 {
    public static final MapManagerProviderFactory instance = new MapManagerProviderFactory();

    MapManagerProviderFactory() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        // The generic cast is unchecked because of erasure; only Function0 is verified at runtime.
        return invoke((Function0<? extends SingleMapManager>) p1);
    }

    public final MapManagerProvider invoke(Function0<? extends SingleMapManager> p1) {
        // The function must be non-null; it is passed through as is, without being called.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        return new MapManagerProvider(p1);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MapManagerProvider.class);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final String getSignature() {
        return "<init>(Lkotlin/jvm/functions/Function0;)V";
    }
}
