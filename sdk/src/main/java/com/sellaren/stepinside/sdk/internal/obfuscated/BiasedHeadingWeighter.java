/*
 * Weighs a particle by how well its predicted step heading matches the heading of the map cell it
 * is in. Restricted cells give weight 0 unless restricted areas are allowed. When the map reports
 * an obstacle distance, the weight is also scaled down as the particle gets closer to the
 * obstacle.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class BiasedHeadingWeighter implements ParticleWeighter {
    protected ParticleFilterConfig config;
    protected BuildingKey mapModel;

    public BiasedHeadingWeighter(BuildingKey map, ParticleFilterConfig config) {
        this.mapModel = map;
        this.config = config;
    }

    @Override
    public void weigh(Particle particle, Step step) {
        ParticleState particleLocation = particle.getState();
        MapCell cell = this.mapModel.getCell(particleLocation.getPosition());
        double newWeight = 0.0D;
        if (this.mapModel.isRestricted(cell) && !this.config.isRestrictedAreaAllowed()) {
            newWeight = 0.0D;
        } else {
            newWeight = MotionModel.headingLikelihood(MathUtils.wrapSymmetric(MotionModel.predictStep(step, this.mapModel, particle).heading - cell.getDirection(), Math.PI), this.config);
            // A null distance skips the obstacle scaling and leaves the heading weight as it is.
            Double headingBias = this.mapModel.distanceToObstacle(particleLocation, this.config.getObstacleDistance());
            if (headingBias != null) {
                double maxBias = this.config.getObstacleWeightFloor();
                double distanceToBias = this.config.getObstacleDistance();
                // Scales the weight from maxBias at the obstacle up to 1 at distanceToBias
                double headingErrorBias = 1.0D - (distanceToBias - headingBias) / distanceToBias;
                // Example: a floor of 0.2, a reach of 2 m and a distance of 1 m give a bias factor
                // of 0.5. The weight is then multiplied by 0.8 × 0.5 + 0.2 = 0.6.
                newWeight *= (1.0D - maxBias) * headingErrorBias + maxBias;
            }
        }

        particle.setWeight(newWeight);
    }
}
