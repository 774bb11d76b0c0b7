/*
 * Weighs a particle by how well its predicted step heading matches the direction of its map cell.
 * It gives a tiny weight near obstacles and weight 0 in a disallowed restricted cell.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class HeadingErrorWeighter implements ParticleWeighter {
    protected ParticleFilterConfig config;
    protected BuildingKey mapModel;

    public HeadingErrorWeighter(BuildingKey map, ParticleFilterConfig config) {
        this.mapModel = map;
        this.config = config;
    }

    @Override
    public void weigh(Particle particle, Step step) {
        ParticleState particleLocation = particle.getState();
        MapCell cell = this.mapModel.getCell(particleLocation.getPosition());
        double newWeight = 0.0D;
        // The obstacle test is checked before the restricted test, so a restricted cell near an
        // obstacle gets 1e-12 instead of 0.
        if (this.mapModel.isNearObstacle(particleLocation, this.config.getObstacleDistance())) {
            newWeight = 1.0E-12D;
        } else if (this.mapModel.isRestricted(cell) && !this.config.isRestrictedAreaAllowed()) {
            newWeight = 0.0D;
        } else {
            // The heading difference is wrapped with a half-range of π before it is scored, so
            // headings on either side of the wrap point compare as close.
            newWeight = MotionModel.headingLikelihood(MathUtils.wrapSymmetric(MotionModel.predictStep(step, this.mapModel, particle).heading - cell.getDirection(), Math.PI), this.config);
        }

        particle.setWeight(newWeight);
    }
}
