/*
 * Builds the gyro-and-compass estimator with zero declination. createWithLocation also sets the
 * declination from the coordinate and registers the listener before returning it.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class HeadingEstimatorFactory {
    public static HeadingEstimator create( HeadingSettings config ) {
        return new HeadingFromGyroAndCompass(0, config);
    }

    public static HeadingEstimator createWithLocation( HeadingSettings config, SLCoordinate2D coord, HeadingListener listener ) {
        HeadingEstimator estimator = new HeadingFromGyroAndCompass(0, config);
        estimator.updateLocation(coord);
        estimator.addListener(listener);
        return estimator;
    }
}
