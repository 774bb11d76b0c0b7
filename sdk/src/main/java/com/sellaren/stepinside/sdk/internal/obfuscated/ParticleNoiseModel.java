package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Random changes to a particle's offset along its link. Each method changes only the offset; the
 * caller puts the position back on the network afterwards (NoisyMotionModel).
 */
public interface ParticleNoiseModel {
    void addPositionNoise(Particle2 particle, double distance);

    void addHeadingNoise(Particle2 particle, double heading);

    /**
     * @return the direction of the drift, for ParticleMovementStrategy.driftAlongLink
     */
    double applyDiffusionNoise(Particle2 particle, double distance, LinkType linkType, RadioTimeDiff timeDiff);

    void applyWeightedLinkNoise(Particle2 particle, double distance, double heading, LinkCandidate link);

    void applyLinkNoise(Particle2 particle, double distance, double heading, LinkCandidate link);

    /**
     * @return the noisy step direction, for ParticleMovementStrategy.driftAlongLink
     */
    double applyMotionNoise(Particle2 particle, MapPoint params, double distance, double heading);

    /**
     * @return the random step direction, for ParticleMovementStrategy.driftAlongLink
     */
    double applyStaticNoise(Particle2 particle, MapPoint params, double distance);
}
