/*
 * Declares the contract for the device's accelerometer, gyroscope, magnetometer and barometer. A
 * caller registers and unregisters a listener per sensor kind at a requested sampling interval and
 * can query which sensors exist. Listeners get each reading as a SampleData and are told
 * separately when a sensor's accuracy changes.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public interface SensorController {
    boolean registerAccelerometer(SensorController.SensorListener listener,
                                  int samplingIntervalUs);

    void unregisterAccelerometer(SensorController.SensorListener listener);

    boolean registerGyroscope(SensorController.SensorListener listener,
                              int samplingIntervalUs);

    void unregisterGyroscope(SensorController.SensorListener listener);

    boolean registerMagnetometer(SensorController.SensorListener listener,
                                 int samplingIntervalUs);

    void unregisterMagnetometer(SensorController.SensorListener listener);

    boolean registerBarometer(SensorController.SensorListener listener,
                              int samplingIntervalUs);

    void unregisterBarometer(SensorController.SensorListener listener);

    boolean isAccelerometerAvailable();

    boolean isGyroscopeAvailable();

    boolean isMagnetometerAvailable();

    boolean isBarometerAvailable();

    int getSensorCount();

    public interface SensorListener {
        void onSample(SampleData sample);

        /**
         * Reports a sensor kind and its new accuracy as plain integers, apart from any sample.
         */
        void onAccuracyChanged(int sensorType, int accuracy);
    }

    /**
     * One sensor reading. The values array is stored as passed and getValues returns that same
     * array, so changing it changes the sample. A null array is rejected with an exception.
     * sensorId has no getter.
     */
    public static final class SampleData {
        private final int sensorId;
        private final int accuracy;
        private final long timestamp;
        private final float[] values;

        public final int getAccuracy() {
            return this.accuracy;
        }

        public final long getTimestamp() {
            return this.timestamp;
        }

        public final float[] getValues() {
            return this.values;
        }

        public SampleData(int sensorId, int accuracy, long timestamp, float[] values) {
            Intrinsics.checkParameterIsNotNull(values, "values");
            this.sensorId = sensorId;
            this.accuracy = accuracy;
            this.timestamp = timestamp;
            this.values = values;
        }
    }
}
