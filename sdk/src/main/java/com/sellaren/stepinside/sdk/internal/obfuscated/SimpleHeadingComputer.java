/*
 * A HeadingComputer that integrates gyro rate, nudges the result toward a source heading at a
 * fixed rate, and reports it through the listener when the gate allows. Offsets are ignored, and
 * without a source the heading is pure gyro integration.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class SimpleHeadingComputer implements HeadingComputer {

    private HeadingComputerListener listener;
    private MeanLinkHeadingProvider source;
    private double heading;
    private HeadingUpdateGate filter;

    public SimpleHeadingComputer(FilterConfig config) {
        this.filter = new HeadingUpdateGate(config);
    }

    @Override
    public void setHeadingListener(HeadingComputerListener listener) {
        this.listener = listener;
    }

    @Override
    public void applyOffset(double heading) {

    }

    @Override
    public void predict(long timestamp, double rate, double dt) {
        // Integrate, then correct, then emit, so the reported heading includes both this sample's
        // rotation and the pull toward the source.
        integrateGyro(dt, rate);

        correctTowardSource(dt);

        emitHeading(timestamp);
    }

    private void correctTowardSource(double dt) {
        if (source == null) {
            return;
        }
        Double sourceAngle = sourceAngle();
        if (sourceAngle == null) {
            return;
        }
        double offset = wrapAngle(sourceAngle - heading);
        double sign = offset > 0 ? 1 : -1;
        // Fixed pull of 2.5 degrees per second in radians; dt 0.2 s moves the heading about 0.0087
        // rad toward the source.
        double weight = 2.5 / 180 * Math.PI; //headingWeightRadPerSec

        heading = heading + (sign * weight * dt);
        heading = wrapAngle(heading);
    }

    private Double sourceAngle() {
        if (source == null) {
            return null;
        }
        double headingAngle = source.getHeading();
        // The source is treated as an axis: for a source in [-π, π), this returns it unchanged
        // when within 90 degrees of the heading, else its opposite; heading 0 and source 3π/4 give
        // -π/4.
        boolean sameDirection = Math.cos(heading - headingAngle) > 0;
        double sourceAngle = sameDirection ? headingAngle + 1 * Math.PI : headingAngle + 2 * Math.PI;
        sourceAngle = sourceAngle % (2 * Math.PI);
        return sourceAngle - Math.PI;
    }

    private void emitHeading(long timestamp) {
        double heading = this.heading % (2 * Math.PI);
        if (listener != null && filter.shouldReport(heading, timestamp)) {
            listener.onHeadingChanged(heading);
        }
    }

    @Override
    public void setHeadingSource(MeanLinkHeadingProvider source) {
        this.source = source;
    }

    private double wrapAngle(double v) {
        return MathUtils.wrapAngle(v);
    }

    private void integrateGyro(double dt, double gyroZ) {
        heading = heading + dt * gyroZ;
        heading = wrapAngle(heading);
    }
}
