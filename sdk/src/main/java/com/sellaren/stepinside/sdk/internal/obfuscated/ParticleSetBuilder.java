package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes particle sets: from the map's initial grid, from positions (radio reinit, spread samples)
 * and by resampling. The sets it makes share its position estimator, heading updater and map
 * constraint. Building one seeds RandomHelper from the settings' seed.
 */
public abstract class ParticleSetBuilder {
    protected final NavFilterSettings settings;
    private final PositionEstimator positionEstimator;
    private final Weighter headingUpdater;
    private final ParticleSensor mapConstraint;

    protected ParticleSetBuilder(NavFilterSettings settings, PositionEstimator positionEstimator,
            Weighter headingUpdater, ParticleSensor mapConstraint) {
        this.settings = settings;
        this.positionEstimator = positionEstimator;
        this.headingUpdater = headingUpdater;
        this.mapConstraint = mapConstraint;
        RandomHelper.setSeed(settings.getSeed());
    }

    /**
     * A particle of the builder's kind.
     */
    protected abstract Particle2 createParticle(NetPosition position, double heading, double weight);

    /**
     * Called for every particle after it moved by a step.
     */
    protected void onStep(Particle2 particle) {
    }

    /**
     * count particles with equal weights, spread evenly over the grid positions (each a copy).
     */
    public ParticleSet build(List<NetPosition> grid, int count) {
        List<Particle2> out = new ArrayList<>(count);
        if (!grid.isEmpty()) {
            for (int i = 0; i < count; i++) {
                NetPosition position = grid.get((int) ((long) i * grid.size() / count));
                out.add(createParticle(new NetPosition(position), 0.0, 1.0 / count));
            }
        }
        return new ParticleSet(out, this);
    }

    /**
     * One particle per sample with equal weights and heading offsets drawn with standard deviation
     * spread.
     */
    public ParticleSet build(List<NetPosition> samples, double spread) {
        List<Particle2> out = new ArrayList<>(samples.size());
        for (NetPosition sample : samples) {
            out.add(createParticle(sample, RandomHelper.gaussian(0.0, spread), 1.0 / samples.size()));
        }
        return new ParticleSet(out, this);
    }

    /**
     * One particle per position with equal weights.
     */
    public ParticleSet fromPositions(List<NetPosition> positions) {
        List<Particle2> out = new ArrayList<>(positions.size());
        for (NetPosition position : positions) {
            out.add(createParticle(new NetPosition(position), 0.0, 1.0 / positions.size()));
        }
        return new ParticleSet(out, this);
    }

    /**
     * count copies drawn from the particles in proportion to the weights (systematic resampling),
     * with equal weights.
     */
    public ParticleSet resample(List<? extends Particle2> particles, double[] weights, int count) {
        return new ParticleSet(draw(particles, weights, count), this);
    }

    /**
     * Keeps the current particles and replaces those below threshold times the mean weight by
     * candidates drawn in proportion to the candidate weights; count particles in all, equal
     * weights.
     */
    public ParticleSet resampleMixed(ParticleSet current, List<? extends Particle2> candidates,
            double[] weights, int count, double threshold) {
        List<Particle2> kept = new ArrayList<>();
        double mean = 1.0 / Math.max(1, current.size());
        for (Particle2 p : current.getParticles()) {
            if (p.getWeight() >= threshold * mean && kept.size() < count) {
                kept.add(p.copy());
            }
        }
        if (!candidates.isEmpty()) {
            kept.addAll(draw(candidates, weights, count - kept.size()));
        }
        for (Particle2 p : kept) {
            p.setWeight(1.0 / kept.size());
        }
        return new ParticleSet(kept, this);
    }

    private static List<Particle2> draw(List<? extends Particle2> particles, double[] weights, int count) {
        List<Particle2> out = new ArrayList<>(count);
        if (particles.isEmpty() || count <= 0) {
            return out;
        }
        double sum = 0.0;
        for (double w : weights) {
            sum += w;
        }
        if (!(sum > 0.0)) {
            weights = new double[particles.size()];
            java.util.Arrays.fill(weights, 1.0);
            sum = particles.size();
        }
        double step = sum / count;
        double u = RandomHelper.nextDouble2() * step;
        double cumulative = weights[0];
        int j = 0;
        for (int i = 0; i < count; i++) {
            double target = u + i * step;
            while (target > cumulative && j < particles.size() - 1) {
                j++;
                cumulative += weights[j];
            }
            Particle2 copy = particles.get(j).copy();
            copy.setWeight(1.0 / count);
            out.add(copy);
        }
        return out;
    }

    public NavFilterSettings getSettings() {
        return settings;
    }

    public PositionEstimator getPositionEstimator() {
        return positionEstimator;
    }

    public Weighter getHeadingUpdater() {
        return headingUpdater;
    }

    /**
     * May be null: no map constraint.
     */
    public ParticleSensor getMapConstraint() {
        return mapConstraint;
    }
}
