/*
 * Exposes the SensorFusion constructor as a three-argument function object taking a sensor
 * manager, a single map manager and a function that creates web loggers. PositioningEngine2
 * receives the shared instance and calls invoke whenever it needs a new SensorFusion; the name and
 * signature members describe the target as a constructor for reflection.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.Function2;
import com.sellaren.stepinside.sdk.internal.obfuscated.Function3;
import com.sellaren.stepinside.sdk.internal.obfuscated.FunctionReference;
import com.sellaren.stepinside.sdk.internal.obfuscated.Intrinsics;
import com.sellaren.stepinside.sdk.internal.obfuscated.KDeclarationContainer;
import com.sellaren.stepinside.sdk.internal.obfuscated.Reflection;
import com.sellaren.stepinside.sdk.internal.obfuscated.SensorFusion;
import com.sellaren.stepinside.sdk.internal.obfuscated.SensorManager2;
import com.sellaren.stepinside.sdk.internal.obfuscated.SingleMapManager;
import com.sellaren.stepinside.sdk.internal.obfuscated.WebLogKey;
import com.sellaren.stepinside.sdk.internal.obfuscated.WebLogValue;
import com.sellaren.stepinside.sdk.internal.obfuscated.WebLogger;

final class SensorFusionFactory extends FunctionReference implements Function3<SensorManager2, SingleMapManager, Function2<? super WebLogKey, ? super WebLogValue, ? extends WebLogger>, SensorFusion> {
    public static final SensorFusionFactory instance = new SensorFusionFactory();

    SensorFusionFactory() {
        // 3 is the function arity and must match the number of parameters that invoke takes.
        super(3);
    }

    @Override
    public final SensorFusion invoke(SensorManager2 p1, SingleMapManager p2, Function2<? super WebLogKey, ? super WebLogValue, ? extends WebLogger> p3) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        Intrinsics.checkParameterIsNotNull(p2, "p2");
        Intrinsics.checkParameterIsNotNull(p3, "p3");
        return new SensorFusion(p1, p2, p3);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SensorFusion.class);
    }

    @Override
    public final String getName() {
        // "<init>" is the JVM name for a constructor, which marks this reference as pointing to
        // one.
        return "<init>";
    }

    @Override
    public final String getSignature() {
        // JVM descriptor of the referenced constructor; invoke does not read it.
        return "<init>(Lcom/senionlab/slutilities/sensors/SensorManagerInterface;Lcom/senionlab/slutilities/SingleMapManagerInterface;Lkotlin/jvm/functions/Function2;)V";
    }
}
