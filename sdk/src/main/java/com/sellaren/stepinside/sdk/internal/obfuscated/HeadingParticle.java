package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A particle whose heading offset is estimated: it starts spread around zero and random-walks by a
 * small amount at every step, so the particles that follow the links best survive resampling.
 */
public class HeadingParticle extends Particle2 {

    public HeadingParticle(NetPosition position, double heading, double weight) {
        super(position, heading, weight);
    }

    public HeadingParticle(HeadingParticle other) {
        super(other);
    }

    @Override
    public Particle2 copy() {
        return new HeadingParticle(this);
    }

    /**
     * Adds a Gaussian change with the given standard deviation to the heading offset.
     */
    public void perturbHeading(double stdDev) {
        heading = MathUtils.wrapAngle(heading + RandomHelper.gaussian(0.0, stdDev));
    }
}
