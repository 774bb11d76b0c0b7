package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the motion and pressure samples of the engine host
 * ({@link EngineHost#addSensorListener}, {@link SensorRegistry#register}).
 */
public interface SensorListener {

    void onAccelerometer(@NonNull AccelerometerMeasurement acc);

    void onGyroscope(@NonNull GyroMeasurement gyro);

    void onMagnetometer(@NonNull MagnetometerMeasurement mag);

    default void onPressure(@NonNull PressureMeasurement pressure) {
        DefaultImpls.onPressure(this, pressure);
    }

    /**
     * Called when the motion sensors the engine needs could not be started.
     */
    default void onSensorsUnavailable() {
    }

    default void reset() {
    }

    /**
     * Default bodies, for implementations that call them by name.
     */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void onPressure(SensorListener listener, PressureMeasurement pressure) {
            Intrinsics.checkNotNullParameter(pressure, "pressure");
        }
    }
}
