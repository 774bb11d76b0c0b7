package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A particle that also carries a scalar radio level bias and its variance (the relative and
 * individual recursive radio bias models update them per scan).
 */
public class BoundedParticle extends Particle2 {
    private double bias;
    private double biasVariance;

    public BoundedParticle(NetPosition position, double heading, double weight, double bias, double biasVariance) {
        super(position, heading, weight);
        this.bias = bias;
        this.biasVariance = biasVariance;
    }

    public BoundedParticle(BoundedParticle other) {
        super(other);
        this.bias = other.bias;
        this.biasVariance = other.biasVariance;
    }

    @Override
    public Particle2 copy() {
        return new BoundedParticle(this);
    }

    public NetPosition getLocation() {
        return position;
    }

    public double getBias() {
        return bias;
    }

    public void setBias(double bias) {
        this.bias = bias;
    }

    public double getBiasVariance() {
        return biasVariance;
    }

    public void setBiasVariance(double biasVariance) {
        this.biasVariance = biasVariance;
    }

    /**
     * The bias, under the name the debug statistics read.
     */
    public double getRange() {
        return bias;
    }

    public double getRangeVariance() {
        return biasVariance;
    }
}
