package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * One hypothesis of the particle filter: a position on the link network, a heading offset in
 * radians that is added to the measured step heading, and a weight.
 */
public class Particle2 {
    protected final NetPosition position;
    protected double heading;
    protected double weight;

    public Particle2(NetPosition position, double heading, double weight) {
        this.position = position;
        this.heading = heading;
        this.weight = weight;
    }

    /**
     * Copies the position, so the copy moves independently.
     */
    public Particle2(Particle2 other) {
        this(new NetPosition(other.position), other.heading, other.weight);
    }

    /**
     * A copy of the same type; resampling duplicates particles through this.
     */
    public Particle2 copy() {
        return new Particle2(this);
    }

    public NetPosition getPosition() {
        return position;
    }

    public NetPosition getNetPosition() {
        return position;
    }

    public double getHeading() {
        return heading;
    }

    public void setHeading(double heading) {
        this.heading = heading;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * Multiplies the weight by the given likelihood.
     */
    public void updateWeight(double likelihood) {
        this.weight *= likelihood;
    }

    /**
     * The weight from the heading update (HeadingAndDistanceDependentUpdate); it replaces the weight
     * like setWeight.
     */
    public void setHeadingWeight(double weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{position=" + position + ", heading=" + heading + ", weight=" + weight + "}";
    }
}
