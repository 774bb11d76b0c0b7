/*
 * Receives magnetic-field, accelerometer, gyroscope and compass input and publishes heading
 * results to registered listeners; reset clears the estimator's internal state.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface HeadingEstimator {
    void addListener(HeadingListener listener);

    void removeListener(HeadingListener listener);

    void onMagneticField(MagneticField magneticField);

    void onAccelerometer(AccelerometerMeasurement level);

    void onGyroscope(GyroscopeMeasurement gyroMeasurement);

    void onCompass(CompassMeasurement compassMeasurement);

    void reset();
}
