/*
 * Exposes the HeadingSwitcherWrapper constructor as a two-argument function object that combines a
 * HeadingSwitcher with a HeadingEstimator. PositioningEngine2 receives the shared instance and can
 * wrap the switcher and estimator that PositioningFactory built, whenever it needs to.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingEstimator;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingSwitcher;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingSwitcherWrapper;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class HeadingSwitcherFactory extends FunctionReference implements Function2 {
    public static final HeadingSwitcherFactory instance = new HeadingSwitcherFactory();

    HeadingSwitcherFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return invoke((HeadingSwitcher) p1, (HeadingEstimator) p2);
    }

    public final HeadingSwitcherWrapper invoke(HeadingSwitcher p1, HeadingEstimator p2) {
        // Both parts must be non-null; each call returns a new wrapper.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        Intrinsics.checkParameterIsNotNull(p2, "p2");
        return new HeadingSwitcherWrapper(p1, p2);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(HeadingSwitcherWrapper.class);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final String getSignature() {
        return "<init>(Lcom/senionlab/slutilities/HeadingSwitcher;Lcom/senionlab/slutilities/navfilter/components/stepdetect/MotionSensorHeadingEstimator;)V";
    }
}
