package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.Function2;
import com.sellaren.stepinside.sdk.internal.obfuscated.FunctionReference;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingEstimator;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingProvider;
import com.sellaren.stepinside.sdk.internal.obfuscated.Intrinsics;
import com.sellaren.stepinside.sdk.internal.obfuscated.KDeclarationContainer;
import com.sellaren.stepinside.sdk.internal.obfuscated.Reflection;
import com.sellaren.stepinside.sdk.internal.obfuscated.SensorForwarder;

/**
 * Shared reference with no state of its own. Each call to a() returns a new SensorForwarder built
 * from the switcher and estimator it is given.
 */
final class SensorForwarderFactory extends FunctionReference implements
        Function2<HeadingProvider, HeadingEstimator, SensorForwarder> {
    public static final SensorForwarderFactory instance = new SensorForwarderFactory();

    @Override
    public final SensorForwarder a(HeadingProvider headingProvider, HeadingEstimator headingEstimator) {
        Intrinsics.b(headingProvider, "p1");
        Intrinsics.b(headingEstimator, "p2");
        return new SensorForwarder(headingProvider, headingEstimator);
    }

    @Override
    public final KDeclarationContainer e() {
        return Reflection.a(SensorForwarder.class);
    }

    @Override
    public final String f() {
        return "<init>";
    }

    /**
     * f() and g() return fixed literals describing the constructor that a() calls. They stay as
     * written if the SensorForwarder constructor changes.
     */
    @Override
    public final String g() {
        return "<init>(Lcom/senionlab/slutilities/HeadingSwitcher;Lcom/senionlab/slutilities/navfilter/components/stepdetect/MotionSensorHeadingEstimator;)V";
    }

    SensorForwarderFactory() {
        super(2);
    }
}
