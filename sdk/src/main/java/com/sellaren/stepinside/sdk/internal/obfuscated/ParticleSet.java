package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * The particle cloud of the map-constrained filter. Steps move every particle through the
 * PositionEstimator and weight it by the heading updater (a Weighter); pressure weights it by the
 * map constraint (a ParticleSensor, may be null); radio updates set the weights from outside. The
 * set resamples at the start of a step when the effective number of particles falls below
 * settings.getPositionSpread() (minEffectiveNumber) times the count, or every
 * settings.getResampleInterval() steps.
 */
public class ParticleSet {
    private List<Particle2> particles;
    private final ParticleSetBuilder builder;
    private int stepsSinceResample = 0;
    private Double lastPressure;
    private long lastPressureTimeInNanos;

    public ParticleSet(List<? extends Particle2> particles, ParticleSetBuilder builder) {
        this.particles = new ArrayList<>(particles);
        this.builder = builder;
    }

    public int size() {
        return particles.size();
    }

    public Particle2 get(int index) {
        return particles.get(index);
    }

    public List<Particle2> getParticles() {
        return particles;
    }

    /**
     * The particles' positions, in particle order.
     */
    public synchronized List<NetPosition> getPositions() {
        List<NetPosition> positions = new ArrayList<>(particles.size());
        for (Particle2 p : particles) {
            positions.add(p.getPosition());
        }
        return positions;
    }

    /**
     * The particles' weights, in particle order.
     */
    public synchronized double[] getWeights() {
        return weights();
    }

    public synchronized void setWeights(double[] weights) {
        for (int i = 0; i < particles.size(); i++) {
            particles.get(i).setWeight(weights[i]);
        }
    }

    /**
     * Scales the weights to sum to 1; weights that sum to 0 or less become equal.
     */
    public synchronized void normalizeWeights() {
        double sum = 0.0;
        for (Particle2 p : particles) {
            sum += p.getWeight();
        }
        int n = particles.size();
        for (Particle2 p : particles) {
            p.setWeight(sum > 0.0 ? p.getWeight() / sum : 1.0 / n);
        }
    }

    /**
     * Takes over the other set's particles.
     */
    public synchronized void replaceWith(ParticleSet other) {
        particles = new ArrayList<>(other.particles);
        stepsSinceResample = 0;
    }

    public void setParticles(ParticleSet other) {
        replaceWith(other);
    }

    /**
     * Drifts every particle by the diffusion of the elapsed time.
     */
    public synchronized void setTimeDelta(RadioTimeDiff timeDiff) {
        for (Particle2 p : particles) {
            builder.getPositionEstimator().drift(p, timeDiff);
        }
    }

    /**
     * The map's estimate of this set, with the mean heading offset.
     */
    public MapPosEst getEstimate() {
        return builder.getPositionEstimator().estimate(this, getDisplacement().dx);
    }

    /**
     * The weighted circular standard deviation of the heading offsets.
     */
    public synchronized double getSpread() {
        return getDisplacement().dy;
    }

    public void applyStep(Step step) {
        applyStep(step, 0L, false);
    }

    /**
     * Moves every particle by the step and multiplies its weight by the heading updater's weight
     * for it. When that leaves no weight at all, the weights before the step are kept.
     */
    public synchronized void applyStep(Step step, long timeInNanos, boolean background) {
        double[] prior = weights();
        PositionEstimator estimator = builder.getPositionEstimator();
        Weighter headingUpdater = builder.getHeadingUpdater();
        for (Particle2 p : particles) {
            estimator.move(p, step, background);
        }
        for (int i = 0; i < particles.size(); i++) {
            Particle2 p = particles.get(i);
            builder.onStep(p);
            if (headingUpdater != null && !background) {
                headingUpdater.applyWeight(p, step);
                p.setWeight(prior[i] * p.getWeight());
            }
        }
        normalizeOr(prior);
        stepsSinceResample++;
    }

    /**
     * Weights the particles by the map constraint for the pressure change since the last pressure
     * (in hPa, time in nanoseconds). The first pressure after resetWindow only starts the window.
     */
    public synchronized void applyPressure(double pressure, long timeInNanos) {
        if (lastPressure != null && timeInNanos > lastPressureTimeInNanos) {
            double velocity = (pressure - lastPressure) / ((timeInNanos - lastPressureTimeInNanos) * 1e-9);
            addMeasurement(new Measurement(timeInNanos * 1e-9, pressure, velocity, pressure));
        }
        lastPressure = pressure;
        lastPressureTimeInNanos = timeInNanos;
    }

    /**
     * A displacement of x metres north and y metres east, applied as a step.
     */
    public void applyAcceleration(double x, double y, long timeInNanos, boolean background) {
        applyStep(new Step(Math.hypot(x, y), Math.atan2(y, x)), timeInNanos, background);
    }

    /**
     * Multiplies every weight by the map constraint's likelihood of the particle's link for the
     * pressure filter state. Without a map constraint nothing changes.
     */
    public synchronized void addMeasurement(Measurement state) {
        ParticleSensor mapConstraint = builder.getMapConstraint();
        if (mapConstraint == null) {
            return;
        }
        double[] prior = weights();
        for (Particle2 p : particles) {
            mapConstraint.weigh(p, state);
        }
        normalizeOr(prior);
    }

    /**
     * dx is the weighted circular mean of the heading offsets, dy their weighted circular standard
     * deviation.
     */
    public synchronized Displacement getDisplacement() {
        int n = particles.size();
        if (n == 0) {
            return new Displacement(0.0, 0.0);
        }
        double[] headings = new double[n];
        double[] w = new double[n];
        for (int i = 0; i < n; i++) {
            headings[i] = particles.get(i).getHeading();
            w[i] = particles.get(i).getWeight();
        }
        return new Displacement(MathUtils.circularMean(headings, w), MathUtils.circularStdDev(headings, w));
    }

    /**
     * The link of the particle with the largest weight.
     */
    public synchronized ChannelKey getChannelKey() {
        Particle2 best = null;
        for (Particle2 p : particles) {
            if (best == null || p.getWeight() > best.getWeight()) {
                best = p;
            }
        }
        return best == null ? null : best.getPosition().getLinkKey();
    }

    /**
     * Resamples when the effective number of particles is too low or the resample interval has
     * passed; called at the start of each step.
     */
    public synchronized void reset() {
        int n = particles.size();
        if (n == 0) {
            return;
        }
        double sumSquares = 0.0;
        double sum = 0.0;
        for (Particle2 p : particles) {
            sum += p.getWeight();
            sumSquares += p.getWeight() * p.getWeight();
        }
        double effective = sumSquares > 0.0 ? sum * sum / sumSquares : 0.0;
        NavFilterSettings settings = builder.getSettings();
        if (effective < settings.getPositionSpread() * n || stepsSinceResample >= settings.getResampleInterval()) {
            replaceWith(builder.resample(particles, weights(), n));
        }
    }

    /**
     * Restarts the pressure window of applyPressure.
     */
    public synchronized void resetWindow() {
        lastPressure = null;
    }

    /**
     * The weight share of the particles on links of the given type.
     */
    public synchronized double probabilityOf(LinkType linkType, MapLocation location) {
        NetworkMap map = builder.getPositionEstimator().getMap();
        double sum = 0.0;
        double onType = 0.0;
        for (Particle2 p : particles) {
            sum += p.getWeight();
            if (map.getLinkType(p.getPosition()) == linkType) {
                onType += p.getWeight();
            }
        }
        return sum > 0.0 ? onType / sum : 0.0;
    }

    private double[] weights() {
        double[] w = new double[particles.size()];
        for (int i = 0; i < w.length; i++) {
            w[i] = particles.get(i).getWeight();
        }
        return w;
    }

    private void normalizeOr(double[] fallback) {
        double sum = 0.0;
        for (Particle2 p : particles) {
            sum += p.getWeight();
        }
        if (!(sum > 0.0)) {
            setWeights(fallback);
        }
        normalizeWeights();
    }

    @Override
    public String toString() {
        return "ParticleSet{size=" + particles.size() + ", stepsSinceResample=" + stepsSinceResample + "}";
    }
}
