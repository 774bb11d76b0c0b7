package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingEstimator;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingProvider;
import com.sellaren.stepinside.sdk.internal.obfuscated.SensorForwarder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Shared reference with no state of its own. Each call to invoke() returns a new SensorForwarder
 * built from the switcher and estimator it is given.
 */
final class SensorForwarderFactory extends FunctionReference implements
        Function2 {
    public static final SensorForwarderFactory instance = new SensorForwarderFactory();

    @Override
    public Object invoke(Object p1, Object p2) {
        return invoke((HeadingProvider) p1, (HeadingEstimator) p2);
    }

    public final SensorForwarder invoke(HeadingProvider headingProvider, HeadingEstimator headingEstimator) {
        Intrinsics.checkParameterIsNotNull(headingProvider, "p1");
        Intrinsics.checkParameterIsNotNull(headingEstimator, "p2");
        return new SensorForwarder(headingProvider, headingEstimator);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SensorForwarder.class);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    /**
     * getName() and getSignature() return fixed literals describing the constructor that invoke()
     * calls. They stay as written if the SensorForwarder constructor changes.
     */
    @Override
    public final String getSignature() {
        return "<init>(Lcom/senionlab/slutilities/HeadingSwitcher;Lcom/senionlab/slutilities/navfilter/components/stepdetect/MotionSensorHeadingEstimator;)V";
    }

    SensorForwarderFactory() {
        super(2);
    }
}
