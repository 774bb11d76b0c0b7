/*
 * Builds heading estimators that fuse gyroscope and compass input, starting from zero declination;
 * createInitialized also applies an initial magnetic field and registers one listener.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class HeadingEstimatorFactory {
    public static HeadingEstimator create(HeadingSettings settings) {
        return new HeadingFromGyroAndCompass(0.0D, settings);
    }

    public static HeadingEstimator createInitialized(HeadingSettings settings, MagneticField initialField, HeadingListener listener) {
        HeadingEstimator estimator = new HeadingFromGyroAndCompass(0.0D, settings);
        // Applying the field replaces the zero declination before the listener can receive any
        // heading.
        estimator.onMagneticField(initialField);
        estimator.addListener(listener);
        return estimator;
    }
}
