/*
 * Exposes the SensorSource constructor as a two-argument function object taking a sensor manager
 * and a function that returns a SingleMapManager. Because the map manager comes from a function
 * rather than as an instance, SensorSource can obtain it when it calls that function instead of at
 * creation time.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.Function0;
import com.sellaren.stepinside.sdk.internal.obfuscated.Function2;
import com.sellaren.stepinside.sdk.internal.obfuscated.FunctionReference;
import com.sellaren.stepinside.sdk.internal.obfuscated.Intrinsics;
import com.sellaren.stepinside.sdk.internal.obfuscated.KDeclarationContainer;
import com.sellaren.stepinside.sdk.internal.obfuscated.Reflection;
import com.sellaren.stepinside.sdk.internal.obfuscated.SensorManager2;
import com.sellaren.stepinside.sdk.internal.obfuscated.SensorSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.SingleMapManager;

final class SensorSourceFactory extends FunctionReference implements Function2<SensorManager2, Function0<? extends SingleMapManager>, SensorSource> {
    public static final SensorSourceFactory instance = new SensorSourceFactory();

    SensorSourceFactory() {
        // 2 is the arity, matching the two parameters of invoke.
        super(2);
    }

    @Override
    public final SensorSource invoke(SensorManager2 p1, Function0<? extends SingleMapManager> p2) {
        // Both arguments must be non-null, and each call builds a new SensorSource.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        Intrinsics.checkParameterIsNotNull(p2, "p2");
        return new SensorSource(p1, p2);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SensorSource.class);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final String getSignature() {
        return "<init>(Lcom/senionlab/slutilities/sensors/SensorManagerInterface;Lkotlin/jvm/functions/Function0;)V";
    }
}
