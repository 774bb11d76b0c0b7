/*
 * A HeadingComputer that integrates gyro rate into a heading and reports it through the listener
 * when the gate allows; heading sources and offsets are ignored.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Produces heading from integrated gyro rate only.
 *
 */
public class JumpHeadingComputer implements HeadingComputer {

    private HeadingComputerListener listener;
    /**
     * Integrated heading in radians, kept wrapped by MathUtils.wrapAngle; starts at 0.
     */
    private double heading;
    private HeadingUpdateGate filter;

    public JumpHeadingComputer(FilterConfig config) {
        this.filter = new HeadingUpdateGate(config);
    }

    @Override
    public void setHeadingListener(HeadingComputerListener listener) {
        this.listener = listener;
    }

    @Override
    public void setHeadingSource(MeanLinkHeadingProvider source) {

    }

    @Override
    public void applyOffset(double heading) {

    }

    @Override
    public void predict(long timestamp, double rate, double dt) {
        // Integrates first so the emitted heading includes this sample: heading 0, rate 0.5 rad/s
        // and dt 0.2 s give 0.1 rad.
        integrateGyro(dt, rate);

        emitHeading(timestamp);
    }

    private void emitHeading(long timestamp) {
        // Takes the remainder by 2π before gating; a negative heading stays negative because
        // Java's % keeps the sign.
        double heading = this.heading % (2 * Math.PI);
        if (listener != null && filter.shouldReport(heading, timestamp)) {
            listener.onHeadingChanged(heading);
        }
    }

    private double wrapAngle(double v) {
        return MathUtils.wrapAngle(v);
    }

    private void integrateGyro(double dt, double gyroZ) {
        heading = heading + dt * gyroZ;
        heading = wrapAngle(heading);
    }
}
