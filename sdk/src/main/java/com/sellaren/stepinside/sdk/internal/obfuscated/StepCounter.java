/*
 * Turns accelerometer samples into step events and walking-state changes. Each sample goes into an
 * AccelerationBuffer, then detectStep asks whether the window holds a rising peak above threshold.
 * A step is reported only on the change from no candidate to candidate. After each candidate,
 * checks pause for a cooldown equal to the buffer length. Reported steps update the
 * WalkingStateDetector frequency, checked samples without a candidate decay it, and state changes
 * go to the listener.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class StepCounter implements WalkingStateListener {

    private final WalkingStateDetector walkingStateDetector;
    private final StepDetectorSettings settings;

    private AccelerationBuffer accelerationBuffer;

    private long timeInNanos;
    private double cooldownEnd;

    private boolean stepCandidateIsDetected;

    private StepListener listener;

    private double lastThreshold;

    public StepCounter(StepDetectorSettings settings) {
        this.settings = settings;
        this.walkingStateDetector = new WalkingStateDetector(settings);
        this.walkingStateDetector.addListener(this);
        this.stepCandidateIsDetected = false;
        this.cooldownEnd = 0;
        // Forced build also sets lastThreshold, which later serves as the cooldown length in
        // seconds.
        rebuildBuffer(true);
    }

    public WalkingStateDetector.WalkingState getWalkingState() {
        return walkingStateDetector.getWalkingState();
    }

    private void rebuildBuffer(boolean force) {
        // Rebuilds only when forced or when the configured length differs from the one in use.
        if (force || lastThreshold != settings.getBufferLengthInSec()) {
            lastThreshold = settings.getBufferLengthInSec();
            accelerationBuffer = new AccelerationBuffer(lastThreshold, settings);
        }
    }

    @Override
    public String toString() {
        String result = "";
        result += "stepThreshold:" + settings.getStepThreshold2();
        result += ", \t stepLength:" + settings.getStepLength2();
        result += ", \t stepFreq:" + walkingStateDetector.getFrequency();
        result += ", \t walkingState:" + walkingStateDetector.getWalkingState();
        result += ", \t stepCandidateIsDetected:" + stepCandidateIsDetected;
        return result;
    }

    public void setListener(StepListener listener) {
        this.listener = listener;
    }

    private void addSample(AccelerometerMeasurement sample) {
        accelerationBuffer.addAcceleration(sample);
        timeInNanos = sample.getEventTime();
    }

    private void detectStep() {
        if (!settings.isWalkingStateEnabled())
            return;
        // Example: a candidate at 5.0 s with a 0.4 s buffer sets cooldownEnd to 5.4 s; samples
        // before then skip detection, including the frequency decay.
        if (cooldownEnd > 1e-9 * timeInNanos)
            return;

        boolean stepCandidateWasDetected = stepCandidateIsDetected;
        stepCandidateIsDetected = accelerationBuffer.isPeakAboveThreshold();

        // Rising edge only: consecutive candidate samples yield one step.
        boolean resetCandidateDetection = stepCandidateIsDetected && !stepCandidateWasDetected;

        if (stepCandidateIsDetected) {
            cooldownEnd = 1e-9 * timeInNanos + lastThreshold;
        }
        if (!stepCandidateIsDetected) {
            walkingStateDetector.decayFrequency();
        }
        if (resetCandidateDetection) {
            notifyStep();
        }
    }

    private void notifyStep() {
        // With no listener set, the step is dropped and the frequency is not updated either.
        if (listener != null) {
            listener.onStepDetected(this.timeInNanos);
            walkingStateDetector.updateFrequency(this.timeInNanos);
        }
    }

    public void onSensorSample(AccelerometerMeasurement sample) {
        addSample(sample);
        detectStep();
    }

    @Override
    public void onWalkingStateChanged(WalkingStateDetector.WalkingState state, double stepLength) {
        // Called without a null check, so setListener must precede any state change, including
        // those from decayFrequency.
        listener.onStateChanged(state, stepLength);
    }

    public double getStepFrequency() {
        return walkingStateDetector.getFrequency();
    }

}
