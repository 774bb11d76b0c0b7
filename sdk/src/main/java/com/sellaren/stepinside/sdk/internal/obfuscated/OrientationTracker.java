/*
 * Tracks the direction of gravity from accelerometer samples and uses it to reduce gyro and
 * compass vectors to horizontal quantities. update records the sample interval, seeds the attitude
 * from the first sample, refreshes a motion counter, and then low-pass filters the attitude. The
 * motion counter is refilled to about one second of samples whenever the motion projection exceeds
 * the threshold, and it counts down otherwise. gyroRate, projectMotion and applyAttitude return
 * null until the first sample arrives. reset clears only the attitude and the initialized flag.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class OrientationTracker {
    /**
     * Smoothed accelerometer vector. It is not normalized, so values derived from it scale with
     * its magnitude.
     */
    private Vector3 attitude;
    /**
     * Motion counter read by hasSamples. reset does not clear it, nor the timing fields.
     */
    private int sampleCount;
    private long lastTimeNanos;
    private long dtNanos;
    private boolean initialized;
    private static final int DEFAULT_WINDOW = 25;
    private static final double DEFAULT_THRESHOLD = 1.0D;
    private static final double DEFAULT_FACTOR = 1.5D;
    public static final OrientationTracker.Companion Companion = new OrientationTracker.Companion((DefaultConstructorMarker)null);

    public final boolean isInitialized() {
        return this.initialized;
    }

    // Number of samples per second, or the default when the sample interval is unknown
    private final int getWindowSize() {
        int windowSize;
        // Example: a 0.02 s interval gives 50 samples. An interval of 0 or less gives the default
        // of 25, and an interval over 1 s truncates to 0.
        if (this.getDtSeconds() > 0) {
            windowSize = (int)(1.0D / this.getDtSeconds());
        } else {
            windowSize = OrientationTracker.Companion.windowSizeOf(OrientationTracker.Companion);
        }

        return windowSize;
    }

    public boolean hasSamples() {
        return this.sampleCount > 0;
    }

    public void reset() {
        this.attitude = (Vector3)Vector3Impl.Companion.defaultVector();
        this.initialized = false;
    }

    private final double getDtSeconds() {
        return (double)this.dtNanos * 1.0E-9D;
    }

    public final Vector3 applyAttitude(Vector3 m) {
        Intrinsics.checkParameterIsNotNull(m, "m");
        if (!this.initialized) {
            return null;
        } else {
            // Builds a 3×3 array in row order from the attitude's y and z. Its first row and first
            // column pass the first component through unchanged.
            double[] M = new double[]{1.0D, 0.0D, 0.0D, 0.0D, this.attitude.getZ(), -this.attitude.getY(), 0.0D, this.attitude.getY(), this.attitude.getZ()};
            return m.multiply(M);
        }
    }

    public final Vector3 projectMotion(MotionMeasurement motionMeasurement) {
        Intrinsics.checkParameterIsNotNull(motionMeasurement, "motionMeasurement");
        if (!this.initialized) {
            return null;
        } else {
            Vector3 measured = motionMeasurement.getVector();
            // Example order matters: the measurement is crossed with the attitude, not the
            // attitude with the measurement, and swapping them flips the sign.
            return measured.cross(this.attitude);
        }
    }

    public final Double gyroRate(GyroscopeMeasurement gyroMeasurement) {
        Intrinsics.checkParameterIsNotNull(gyroMeasurement, "gyroMeasurement");
        if (!this.initialized) {
            return null;
        } else {
            Vector3 rate = gyroMeasurement.getVector();
            // The negative dot product gives the rate about the gravity axis, scaled by the
            // attitude's length.
            return Double.valueOf(-rate.dot(this.attitude));
        }
    }

    private final void updateDt(AccelerometerMeasurement acc) {
        long timeNanos = acc.getTimestampNanos();
        // The first sample is measured from 0, so its interval is the whole timestamp. Blending
        // then clamps to weight 1.
        this.dtNanos = timeNanos - this.lastTimeNanos;
        this.lastTimeNanos = timeNanos;
    }

    private final void initAttitude(AccelerometerMeasurement acc) {
        this.attitude = acc.getVector();
    }

    private final void updateCounter(AccelerometerMeasurement acc) {
        // update initializes the tracker before calling this method, so the projection here is not
        // null.
        Vector3 motion = this.projectMotion(acc);
        if (motion == null) {
            Intrinsics.throwNpe();
        }

        // Motion above the threshold refills the counter. Quieter samples count it down to 0 but
        // never below.
        if (motion.norm() > OrientationTracker.Companion.thresholdOf(OrientationTracker.Companion)) {
            this.sampleCount = this.getWindowSize();
        } else if (this.sampleCount > 0) {
            int count = this.sampleCount;
            this.sampleCount = count - 1;
        }

    }

    // Low-pass filters the accelerometer vector into the stored attitude
    private final void blendAttitude(AccelerometerMeasurement acc) {
        // Example: a 0.02 s interval gives beta 0.03, so the attitude keeps 97% of its old value.
        // Intervals of 2/3 s or more make beta 1, so the sample replaces the attitude.
        double beta = Math.min(1.0D, OrientationTracker.Companion.factorOf(OrientationTracker.Companion) * this.getDtSeconds());
        double alpha = 1.0D - beta;
        double lx = alpha * this.attitude.getX() + beta * acc.getVector().getX();
        double ly = alpha * this.attitude.getY() + beta * acc.getVector().getY();
        double lz = alpha * this.attitude.getZ() + beta * acc.getVector().getZ();
        this.attitude = (Vector3)(new Vector3Impl(lx, ly, lz));
    }

    public final void update(AccelerometerMeasurement acc) {
        Intrinsics.checkParameterIsNotNull(acc, "acc");
        // The interval must be updated before the counter and the blend, since both use the new
        // interval. Initialization must come before the counter, which needs the attitude.
        this.updateDt(acc);
        if (!this.initialized) {
            this.initAttitude(acc);
            this.initialized = true;
        }

        this.updateCounter(acc);
        this.blendAttitude(acc);
    }

    public OrientationTracker() {
        this.attitude = (Vector3)Vector3Impl.Companion.defaultVector();
        this.reset();
    }

    public static final int getWindowLength() {
        return DEFAULT_WINDOW;
    }

    public static final double getThreshold() {
        return DEFAULT_THRESHOLD;
    }

    public static final double getFactor() {
        return DEFAULT_FACTOR;
    }

    /**
     * Static accessors for the default window (25), motion threshold (1.0) and blend factor (1.5).
     */
    public static final class Companion {
        private final int windowSize() {
            return OrientationTracker.getWindowLength();
        }

        private final double threshold() {
            return OrientationTracker.getThreshold();
        }

        private final double factor() {
            return OrientationTracker.getFactor();
        }

        private Companion() {
        }

        public static final int windowSizeOf(OrientationTracker.Companion companion) {
            return companion.windowSize();
        }

        public static final double thresholdOf(OrientationTracker.Companion companion) {
            return companion.threshold();
        }

        public static final double factorOf(OrientationTracker.Companion companion) {
            return companion.factor();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
