package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A particle that carries a Gaussian over the two parameters of a line between expected and
 * measured radio levels (LineResidualBiasModel): the 2x1 mean and its 2x2 covariance.
 */
public class BiasLineParticle extends Particle2 {
    private Matrix2 mean;
    private Matrix2 covariance;

    public BiasLineParticle(NetPosition position, double heading, double weight, Matrix2 mean, Matrix2 covariance) {
        super(position, heading, weight);
        this.mean = mean;
        this.covariance = covariance;
    }

    public BiasLineParticle(BiasLineParticle other) {
        super(other);
        this.mean = other.mean.copy();
        this.covariance = other.covariance.copy();
    }

    @Override
    public Particle2 copy() {
        return new BiasLineParticle(this);
    }

    public Matrix2 getMean() {
        return mean;
    }

    public void setMean(Matrix2 mean) {
        this.mean = mean;
    }

    public Matrix2 getCovariance() {
        return covariance;
    }

    public void setCovariance(Matrix2 covariance) {
        this.covariance = covariance;
    }

    /**
     * The line parameters (mean).
     */
    public Matrix2 getBias() {
        return mean;
    }

    /**
     * The uncertainty of the line parameters (covariance).
     */
    public Matrix2 getWind() {
        return covariance;
    }
}
