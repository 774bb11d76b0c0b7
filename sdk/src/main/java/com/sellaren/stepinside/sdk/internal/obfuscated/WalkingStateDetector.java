/*
 * Tracks step frequency and classifies it as standing, walking or running with hysteresis.
 * updateFrequency blends 1/interval into the frequency by exponential smoothing, and
 * decayFrequency scales it down between steps. Both then run updateState, which needs an enter
 * threshold to move up and an exit threshold to stay. On any change it notifies listeners with
 * frequency times getStepLength2.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

public class WalkingStateDetector {

    public enum WalkingState {STANDING, WALKING, RUNNING, UNKNOWN}

    private double frequency; // Hz
    private WalkingState state;

    private WalkingSettings settings;

    /**
     * Starts at 0, so the first interval is measured from time zero and the first step adds little
     * frequency.
     */
    private long lastStepTimeInNanos;
    private List<WalkingStateListener> listeners = new ArrayList<>();

    public WalkingStateDetector(WalkingSettings settings) {
        this.settings = settings;
        this.state = WalkingState.STANDING;
        this.lastStepTimeInNanos = 0;
        this.frequency = 0;
    }

    public void addListener(WalkingStateListener listener) {
        listeners.add(listener);
    }

    public double getFrequency() {
        return frequency;
    }

    public void updateFrequency(long timeInNanos) {
        double stepDuration = 1e-9*(timeInNanos - lastStepTimeInNanos);

        double minTimePerStep = 0.250; // seconds

        // Intervals of 0.25 s or less are ignored and don't advance lastStepTimeInNanos, so the
        // next interval runs from the older step.
        if (minTimePerStep < stepDuration) {
            double newFrequency = 1 / stepDuration;

            // Example: weight 0.8, frequency 1.5 Hz and a 0.5 s interval give 0.8 × 1.5 + 0.2 × 2
            // = 1.6 Hz.
            frequency = settings.getFilterWeight() * frequency + (1-settings.getFilterWeight()) * newFrequency;

            updateState();

            lastStepTimeInNanos = timeInNanos;
        }
    }

    public void decayFrequency() {
        // Example: factor 0.9 turns 1.6 Hz into 1.44 Hz.
        frequency = settings.getDecayFactor() * frequency;
        updateState();
    }

    private void updateState() {
        WalkingState previous = state;
        switch (state) {
            // The state starts as STANDING and this switch only assigns the other three values.
            case UNKNOWN:
                if (frequency > settings.getRunningEnterThreshold())
                    state = WalkingState.RUNNING;
                else if (frequency > settings.getWalkingEnterThreshold())
                    state = WalkingState.WALKING;
                else
                    state = WalkingState.STANDING;
                break;
            case RUNNING:
                // Staying in RUNNING needs only the running exit threshold.
                if (frequency > settings.getRunningExitThreshold())
                    state = WalkingState.RUNNING;
                else if (frequency > settings.getWalkingExitThreshold())
                    state = WalkingState.WALKING;
                else
                    state = WalkingState.STANDING;
                break;
            case WALKING:
                // Moving up needs the running enter threshold; staying needs only the walking exit
                // threshold.
                if (frequency > settings.getRunningEnterThreshold())
                    state = WalkingState.RUNNING;
                else if (frequency > settings.getWalkingExitThreshold())
                    state = WalkingState.WALKING;
                else
                    state = WalkingState.STANDING;
                break;
            case STANDING:
                if (frequency > settings.getRunningEnterThreshold()) {
                    state = WalkingState.RUNNING;
                } else if (frequency > settings.getWalkingEnterThreshold())
                    state = WalkingState.WALKING;
                else
                    state = WalkingState.STANDING;
                break;
        }
        if (!state.equals(previous)) {
            // The value passed as length is frequency × getStepLength2.
            double length = frequency * settings.getStepLength2();
            notifyListeners(state, length);
        }
    }

    public WalkingState getWalkingState() {
        // When disabled, UNKNOWN is reported while the internal state keeps updating.
        if (settings.isWalkingStateEnabled())
            return state;
        return WalkingState.UNKNOWN;
    }

    public void notifyListeners(WalkingState state, double stepLength) {
        for (WalkingStateListener listener : listeners) {
            listener.onWalkingStateChanged(state, stepLength);
        }
    }
}
