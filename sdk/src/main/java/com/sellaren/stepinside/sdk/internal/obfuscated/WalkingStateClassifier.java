/*
 * Smooths the step frequency and maps it to standing, walking or running, with hysteresis.
 * updateFrequency blends in the rate implied by the time since the last accepted step, and decay
 * shrinks the frequency. Both then re-evaluate the state and notify listeners on a change, passing
 * frequency times step length.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

public class WalkingStateClassifier {
    private WalkingState state;
    private long lastTimeNanos;
    private double frequency;
    private WalkingStateConfig config;
    private List<WalkingStateListener> listeners = new ArrayList<>();

    public WalkingStateClassifier(WalkingStateConfig config) {
        this.config = config;
        this.state = WalkingState.STANDING;
        this.lastTimeNanos = 0L;
        this.frequency = 0.0D;
    }

    public void addListener(WalkingStateListener listener) {
        this.listeners.add(listener);
    }

    public double getFrequency() {
        return this.frequency;
    }

    public void updateFrequency(long timeNanos) {
        // The first call is measured from time 0.
        double elapsed = 1.0E-9D * (double)(timeNanos - this.lastTimeNanos);
        // Intervals of 0.25 s or less are ignored without advancing lastTimeNanos, so the next
        // interval is measured from the last accepted step. Example: alpha 0.8, frequency 1.5 and
        // a 0.5 s interval give 0.8 × 1.5 + 0.2 × 2 = 1.6.
        if (0.25D < elapsed) {
            this.frequency = this.config.getSmoothingAlpha() * this.frequency + (1.0D - this.config.getSmoothingAlpha()) * (1.0D / elapsed);
            this.updateState();
            this.lastTimeNanos = timeNanos;
        }

    }

    public void decay() {
        this.frequency *= this.config.getDecayFactor();
        this.updateState();
    }

    private void updateState() {
        // Holds the state before the switch, so the comparison below detects a change.
        WalkingState newState = this.state;
        // Entering a faster state uses the low thresholds, and leaving uses the high ones. For
        // example, running continues until the frequency falls to the run-high threshold or below.
        // The class never sets UNKNOWN itself, and UNKNOWN takes the same branch as STANDING.
        switch(this.state) {
            case UNKNOWN:
                if (this.frequency > this.config.getRunThresholdLow()) {
                    this.state = WalkingState.RUNNING;
                } else if (this.frequency > this.config.getWalkThresholdLow()) {
                    this.state = WalkingState.WALKING;
                } else {
                    this.state = WalkingState.STANDING;
                }
                break;
            case STANDING:
                if (this.frequency > this.config.getRunThresholdLow()) {
                    this.state = WalkingState.RUNNING;
                } else if (this.frequency > this.config.getWalkThresholdLow()) {
                    this.state = WalkingState.WALKING;
                } else {
                    this.state = WalkingState.STANDING;
                }
                break;
            case RUNNING:
                if (this.frequency > this.config.getRunThresholdHigh()) {
                    this.state = WalkingState.RUNNING;
                } else if (this.frequency > this.config.getWalkThresholdHigh()) {
                    this.state = WalkingState.WALKING;
                } else {
                    this.state = WalkingState.STANDING;
                }
                break;
            case WALKING:
                if (this.frequency > this.config.getRunThresholdLow()) {
                    this.state = WalkingState.RUNNING;
                } else if (this.frequency > this.config.getWalkThresholdHigh()) {
                    this.state = WalkingState.WALKING;
                } else {
                    this.state = WalkingState.STANDING;
                }
                break;
            default:
                break;
        }

        if (!this.state.equals(newState)) {
            // Example: frequency 1.8 with step length 0.7 passes 1.26.
            double strideLength = this.frequency * this.config.getStepLength();
            this.notifyListeners(this.state, strideLength);
        }

    }

    public WalkingState getState() {
        // The state keeps updating internally while disabled; only the reported value becomes
        // UNKNOWN.
        return this.config.isEnabled() ? this.state : WalkingState.UNKNOWN;
    }

    public void notifyListeners(WalkingState state, double strideLength) {
        for (WalkingStateListener listener : this.listeners) {
            listener.onWalkingStateChanged(state, strideLength);
        }

    }

    public static enum WalkingState {
        STANDING,
        WALKING,
        RUNNING,
        UNKNOWN;
    }
}
