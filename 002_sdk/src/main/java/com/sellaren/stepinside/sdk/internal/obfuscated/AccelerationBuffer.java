/*
 * Keeps a sliding window of accelerometer magnitudes and decides whether the window holds a step.
 * Each sample added through add is reduced to its vector norm, appended, and the window is trimmed
 * from the front so that its time span does not exceed bufferSeconds. hasStep then scans the
 * window for its lowest and highest magnitudes. It reports a step when the lowest comes before the
 * highest and the rise between them exceeds the configured threshold.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

public class AccelerationBuffer {
    /**
     * Samples are kept in arrival order, oldest at index 0; trim and the rise/fall ordering in
     * hasStep both rely on that.
     */
    private List<AccelerationBuffer.AccMagnitude> buffer;
    private double bufferSeconds;
    private StepConfig config;

    public AccelerationBuffer(double cooldownSeconds, StepConfig config) {
        this.bufferSeconds = cooldownSeconds;
        this.config = config;
        this.buffer = new ArrayList<>();
    }

    public void add(AccelerometerMeasurement accel) {
        // Only the magnitude is kept, so the result does not depend on how the device is oriented.
        double mag = accel.getVector().norm();
        this.push(new AccelerationBuffer.AccMagnitude(accel.getTimestampNanos(), mag));
    }

    private void push(AccelerationBuffer.AccMagnitude acc) {
        this.buffer.add(acc);
        this.trim();
    }

    // Drops the oldest samples until the buffer spans at most bufferSeconds
    private void trim() {
        // A single sample has no time span, so there is nothing to drop.
        if (this.buffer.size() < 2) {
            return;
        }

        int last = this.buffer.size() - 1;
        // Example: with bufferSeconds 1.0 and samples at 0.0 s and 1.2 s, the span is 1.2 s, so
        // the first sample is dropped and trimming repeats. If timestamps go backwards the span is
        // negative and nothing is dropped.
        double timeSpan = 1.0E-9D * (double)(this.buffer.get(last).timeNanos - this.buffer.get(0).timeNanos);
        if (timeSpan > this.bufferSeconds) {
            this.buffer.remove(0);
            this.trim();
        }
    }

    public boolean hasStep() {
        if (this.buffer.size() < 2) {
            return false;
        }

        AccelerationBuffer.Extremes ex = this.findExtremes();
        if (ex.min == null || ex.max == null) {
            return false;
        }

        // A step needs the valley to come before the peak; a fall after a peak does not count,
        // however large it is.
        boolean orderRiseFall = ex.min.timeNanos < ex.max.timeNanos;
        return ex.max.magnitude - ex.min.magnitude > this.config.getStepThreshold() && orderRiseFall;
    }

    public AccelerationBuffer.Extremes findExtremes() {
        AccelerationBuffer.AccMagnitude valley = null;
        AccelerationBuffer.AccMagnitude peak = null;

        for (AccelerationBuffer.AccMagnitude a : this.buffer) {
            // The strict comparisons keep the earliest sample when several share the lowest or
            // highest magnitude.
            if (valley == null || a.magnitude < valley.magnitude) {
                valley = a;
            }

            if (peak != null && !(a.magnitude > peak.magnitude)) {
                continue;
            }

            peak = a;
        }

        return new AccelerationBuffer.Extremes(valley, peak);
    }

    @Override
    public String toString() {
        return "AccelerationBuffer [bufferLengthInSec=" + this.bufferSeconds + ", current buffer size=" + this.buffer.size() + ", buffer=" + this.buffer + "]";
    }

    private class AccMagnitude {
        public final long timeNanos;
        public final double magnitude;

        public AccMagnitude(long time, double mag) {
            this.timeNanos = time;
            this.magnitude = mag;
        }

        @Override
        public String toString() {
            return "AccMagnitude [timeInNano=" + this.timeNanos + ", accMagnitude=" + this.magnitude + "]";
        }
    }

    private class Extremes {
        public final AccelerationBuffer.AccMagnitude min;
        public final AccelerationBuffer.AccMagnitude max;

        public Extremes(AccelerationBuffer.AccMagnitude min, AccelerationBuffer.AccMagnitude max) {
            this.min = min;
            this.max = max;
        }
    }
}
