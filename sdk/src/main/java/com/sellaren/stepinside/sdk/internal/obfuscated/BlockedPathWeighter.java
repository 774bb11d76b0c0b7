/*
 * Gives a particle a tiny weight near obstacles, weight 0 in a disallowed restricted cell, and
 * weight 1 everywhere else, ignoring the step.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class BlockedPathWeighter implements ParticleWeighter {
    protected ParticleFilterConfig config;
    protected BuildingKey mapModel;

    public BlockedPathWeighter(BuildingKey map, ParticleFilterConfig config) {
        this.mapModel = map;
        this.config = config;
    }

    @Override
    public void weigh(Particle particle, Step step) {
        ParticleState part = particle.getState();
        MapCell cell = this.mapModel.getCell(part.getPosition());
        double newWeight = 0.0D;
        // The obstacle check runs first, so a restricted cell near an obstacle gets 1e-12 instead
        // of 0.
        if (this.mapModel.isNearObstacle(part, this.config.getObstacleDistance())) {
            newWeight = 1.0E-12D;
        } else if (this.mapModel.isRestricted(cell) && !this.config.isRestrictedAreaAllowed()) {
            newWeight = 0.0D;
        } else {
            newWeight = 1.0D;
        }

        particle.setWeight(newWeight);
    }
}
