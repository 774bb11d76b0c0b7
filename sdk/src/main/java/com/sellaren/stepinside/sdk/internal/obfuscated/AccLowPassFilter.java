package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Simple Low-pass filter for estimating the gravitiy vector from accelerometer samples
 */
public class AccLowPassFilter {
    /**
     * Low-pass estimate of the accelerometer vector, in measurement units; all zero until the
     * first update after a reset.
     */
    private double lowPassX, lowPassY, lowPassZ;
    private int largeMovementsCounter = 0;
    private long timeInNanos = 0;
    private long sampleTimeInNanos = 0;
    private boolean started;

    public AccLowPassFilter() {
        reset();
    }

    @Override
    public String toString() {
        return "AccLowPassFilter{" +
                "x=" + lowPassX +
                ", y=" + lowPassY +
                ", z=" + lowPassZ +
                ", largeMovementsCounter=" + largeMovementsCounter +
                ", timeInNanos=" + timeInNanos +
                ", sampleTimeInNanos=" + sampleTimeInNanos +
                ", started=" + started +
                '}';
    }

    /**
     * Must be called every time the orientation estimate is reset
     * (f.ex. in case of large motions or pauses in motion updates).
     */
    public void reset() {
        lowPassX = 0;
        lowPassY = 0;
        lowPassZ = 0;
        // The large-movement counter and the timestamps are kept across reset, so hold-off state
        // and sample spacing survive it.
        started = false;
    }

    /**
     * Returns true if there have been measureemnts since creation of the last reset
     */
    public boolean isStarted() {
        return started;
    }

    /**
     * Returns last known sample time in seconds. This is may be inaccurate when consecutive samples
     * have the same measurement time.
     */
    double sampleTimeInSec() {
        return sampleTimeInNanos * 1e-9;
    }

    /**
     * Rotate vector as given by the latest low-pass filtered accerlerations
     */
    public Vector32 rotate(Vector32 v) {
        // Null until the first update; callers must check for it.
        if (!started) {
            return null;
        }

        // X passes through. Y and Z are turned about the X axis by the low-pass Y and Z components,
        // normalized so that the vector keeps its length.
        double x = v.getX();
        double yz = Math.hypot(lowPassY, lowPassZ);
        double y = (lowPassZ * v.getY() - lowPassY * v.getZ()) / yz;
        double z = (lowPassY * v.getY() + lowPassZ * v.getZ()) / yz;
        return new Vector32(x, y, z);
    }

    public Vector32 projectAcceleration(JsonSerializable measurement) {
        if (!started) {
            return null;
        }
        Vector32 g = new Vector32(lowPassX, lowPassY, lowPassZ);
        Vector32 partial = new Vector32(measurement.getX(), measurement.getY(), measurement.getZ());
        return partial.projectOntoPlane(g);
    }

    public Double projectMagnetic(GyroMeasurement magnetometerMeasurement) {
        if (!started) {
            return null;
        }
        Vector32 g = new Vector32(lowPassX, lowPassY, lowPassZ);
        Vector32 partial = new Vector32(magnetometerMeasurement.getX(),
                magnetometerMeasurement.getY(), magnetometerMeasurement.getZ());
        // The scalar projection of the rate vector onto the low-pass vector is negated.
        return -partial.scalarProjectionOnto(g);
    }

    private int computeWindowSize() {
        int numWindowSamples;
        // One second's worth of samples, e.g. 0.02 s spacing gives 50. Before any positive spacing
        // is known, 25 is used.
        if( sampleTimeInSec() > 0 ) {
            numWindowSamples = (int) (1. / sampleTimeInSec());
        } else {
            numWindowSamples = 25;
        }
        return numWindowSamples;
    }

    /**
     * Returns true if the device has been experiencing large movements according to an internal filter mechanism.
     * These can be due to for example dropping the device or similar.
     * Also returns true shortly after detecting a large movement.
     */
    public boolean hasLargeMovements() {
        return largeMovementsCounter > 0;
    }

    private void updateSampleTime(AccelerometerMeasurement measurement) {
        long nsec = measurement.getEventTime();
        // The first update measures from 0, so its spacing is the whole event time. Equal
        // timestamps give 0.
        sampleTimeInNanos = nsec - timeInNanos;
        timeInNanos = nsec;
    }

    private void initializeState(AccelerometerMeasurement measurement) {
        lowPassX = measurement.getX();
        lowPassY = measurement.getY();
        lowPassZ = measurement.getZ();
    }

    private void updateLargeMovements(AccelerometerMeasurement measurement) {
        Vector32 nonGravAcc = projectAcceleration(measurement);
        // A gravity-removed length above 1 restarts the hold-off at one second of samples;
        // otherwise it counts down by one per sample.
        if (nonGravAcc.length() > 1) {
            largeMovementsCounter = computeWindowSize();
        } else if (largeMovementsCounter > 0) {
            largeMovementsCounter--;
        }
    }

    private void applyLowPass(AccelerometerMeasurement measurement) {
        // The gain grows with spacing: 0.02 s gives c = 0.03. Spacings of 2/3 s or more give c =
        // 1, which replaces the state with the sample.
        double c = Math.min(1.0, 1.5*sampleTimeInSec());
        lowPassX = (1-c) * lowPassX + c * measurement.getX();
        lowPassY = (1-c) * lowPassY + c * measurement.getY();
        lowPassZ = (1-c) * lowPassZ + c * measurement.getZ();
    }

    public void update(AccelerometerMeasurement measurement) {
        updateSampleTime(measurement);
        // Seeding must come before the movement check, or projectAcceleration returns null and
        // length() fails on the first sample.
        if (!started) {
            initializeState(measurement);
            started = true;
        }
        updateLargeMovements(measurement);
        // Runs after the movement check, so the sample is compared against the previous estimate.
        applyLowPass(measurement);


    }
}
