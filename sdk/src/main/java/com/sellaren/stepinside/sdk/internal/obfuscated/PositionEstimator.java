package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Propagates particles over the map: a step or elapsed time moves each particle through a
 * MovementUpdater with the NoisyMotionModel, and the StepSimulation carries it along the links. The
 * three implementations choose the mover and the settings view.
 */
public abstract class PositionEstimator {
    protected final NetworkMap map;
    protected final NavFilterSettings settings;
    protected final StepSimulation simulation;
    protected final ParticleNoiseModel noiseModel;
    private final MovementUpdater mover;

    protected PositionEstimator(NetworkMap map, NavFilterSettings settings, StepSimulation simulation,
            MoverFactory moverFactory) {
        this.map = map;
        this.settings = settings;
        this.simulation = simulation;
        this.noiseModel = new NoisyMotionModel(settings);
        this.mover = moverFactory.create(map, settings, noiseModel, simulation);
    }

    /**
     * Moves one particle by a step.
     *
     * @param background true when the step heading cannot be trusted (background mode); the step
     *                   then goes in a random direction
     */
    public void move(Particle2 particle, Step step, boolean background) {
        simulation.begin(particle.getPosition());
        mover.moveByStep(particle, step, getAverageStepLength(), isHeadingOnly(background));
    }

    /**
     * Moves one particle by the diffusion of the given elapsed time.
     */
    public void drift(Particle2 particle, RadioTimeDiff timeDiff) {
        simulation.begin(particle.getPosition());
        mover.drift(particle, timeDiff);
    }

    /**
     * The map's estimate of the particle set's position.
     */
    public MapPosEst estimate(ParticleSet particleSet, double heading) {
        return map.estimatePosition(particleSet.getPositions(), particleSet.getWeights(), heading);
    }

    public NetworkMap getMap() {
        return map;
    }

    protected abstract double getAverageStepLength();

    protected abstract boolean isHeadingOnly(boolean background);

    /**
     * Builds the mover of an implementation.
     */
    protected interface MoverFactory {
        MovementUpdater create(NetworkMap map, NavFilterSettings settings, ParticleNoiseModel noiseModel,
                ParticleMovementStrategy strategy);
    }
}
