/*
 * Detects steps from accelerometer samples and drives walking-state classification. Each sample
 * goes into an AccelerationBuffer whose window equals the cooldown. The buffer is then checked for
 * a step unless a cooldown from the previous detection is still running. A step is reported only
 * on a false-to-true change of the detection flag, and the classifier's frequency is updated at
 * that moment. Checks that find no step make the frequency decay.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class StepDetector implements WalkingStateListener {
    private final WalkingStateClassifier walkingClassifier;
    private final StepConfig config;
    /**
     * End of the current cooldown, in seconds on the same clock as sample timestamps.
     */
    private double cooldownEnd;
    private double cooldownSeconds;
    private boolean stepDetected;
    private long lastTimeNanos;
    private AccelerationBuffer accelBuffer;
    private StepListener listener;

    public StepDetector(StepConfig config) {
        this.config = config;
        this.walkingClassifier = new WalkingStateClassifier(config);
        this.walkingClassifier.addListener(this);
        this.stepDetected = false;
        this.cooldownEnd = 0.0D;
        this.updateBuffer(true);
    }

    public WalkingStateClassifier.WalkingState getWalkingState() {
        return this.walkingClassifier.getState();
    }

    private void updateBuffer(boolean override) {
        // A rebuild discards every buffered sample. The override flag forces one even when the
        // cooldown is unchanged.
        if (override || this.cooldownSeconds != this.config.getCooldownSeconds()) {
            this.cooldownSeconds = this.config.getCooldownSeconds();
            this.accelBuffer = new AccelerationBuffer(this.cooldownSeconds, this.config);
        }

    }

    @Override
    public String toString() {
        String data = "";
        data = data + "stepThreshold:" + this.config.getStepThreshold();
        data = data + ", \t stepLength:" + this.config.getStepLength();
        data = data + ", \t stepFreq:" + this.walkingClassifier.getFrequency();
        data = data + ", \t walkingState:" + this.walkingClassifier.getState();
        data = data + ", \t stepCandidateIsDetected:" + this.stepDetected;
        return data;
    }

    public void setListener(StepListener listener) {
        this.listener = listener;
    }

    private void bufferAcceleration(AccelerometerMeasurement acceleration) {
        this.accelBuffer.add(acceleration);
        this.lastTimeNanos = acceleration.getTimestampNanos();
    }

    private void detectStep() {
        if (this.config.isEnabled()) {
            // While the latest timestamp is before cooldownEnd, neither detection nor decay runs.
            if (!(this.cooldownEnd > 1.0E-9D * (double)this.lastTimeNanos)) {
                boolean stepCandidateDetected = this.stepDetected;
                this.stepDetected = this.accelBuffer.hasStep();
                // Only a rise of the flag counts, so a window that keeps showing a step across
                // checks is reported once.
                boolean stepInCycle = this.stepDetected && !stepCandidateDetected;
                if (this.stepDetected) {
                    // Example: a detection at 10.0 s with a 0.3 s cooldown suspends checking until
                    // 10.3 s.
                    this.cooldownEnd = 1.0E-9D * (double)this.lastTimeNanos + this.cooldownSeconds;
                }

                if (!this.stepDetected) {
                    this.walkingClassifier.decay();
                }

                if (stepInCycle) {
                    this.notifyStep();
                }

            }
        }
    }

    private void notifyStep() {
        if (this.listener != null) {
            this.listener.onStep(this.lastTimeNanos);
            // The frequency is updated only when a listener is set.
            this.walkingClassifier.updateFrequency(this.lastTimeNanos);
        }
    }

    public void onAccelerometer(AccelerometerMeasurement event) {
        this.bufferAcceleration(event);
        this.detectStep();
    }

    @Override
    public void onWalkingStateChanged(WalkingStateClassifier.WalkingState state, double frequency) {
        // The second value is the stride the classifier computes, frequency times step length, and
        // it is passed on unchanged. A listener must be set before the first state change, because
        // it is used here without a check.
        this.listener.onWalkingStateChanged(state, frequency);
    }

    public double getStepFrequency() {
        return this.walkingClassifier.getFrequency();
    }
}
