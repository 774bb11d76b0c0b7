/*
 * Scores a particle by how well a step's heading fits the network link the particle is on, and
 * writes the result into the particle's weight. Dead-end links get weight 0 unless settings allow
 * dead ends. Elevator links get the weight for a fixed 45-degree difference, whatever the step.
 * Other links use the wrapped difference between the projected heading and the link heading,
 * scaled down when map.getDistanceWithin returns a distance.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class ElevatorHeadingWeighter implements Weighter {
    protected NavFilterSettings settings;
    protected NetworkMap map;

    public ElevatorHeadingWeighter(NetworkMap map, NavFilterSettings settings) {
        this.map = map;
        this.settings = settings;
    }

    @Override
    public void applyWeight(Particle2 p, Step step) {
        double weight;
        // Projected before the branch, though only the non-elevator branch reads np.
        MapPoint np = NavMath.projectPoint(step, map, p);
        NetPosition netPos = p.getNetPosition();
        LinkCandidate cand = map.getLinkCandidate(netPos.getLinkId());

        if (map.isDeadEnd(cand) && !settings.isAllowDeadEnds()) {
            weight = 0;
        } else {
            if (cand.getLinkType().equals(LinkType.ELEVATOR)) {
                // elevator links use a fixed heading difference of 45 degrees
                double diffAngle = 45*Math.PI/180;
                weight = NavMath.computeWeight(diffAngle, settings);
            } else {
                double diffAngle = MathUtils.wrapDistance(np.heading - cand.getHeading(), Math.PI);
                weight = NavMath.computeWeight(diffAngle, settings);

                Double distance = map.getDistanceWithin(netPos, settings.getLimit());
                // A null distance leaves the heading weight unscaled.
                if (distance != null) {
                    // Example: bias 0.2, limit 10, distance 5 gives 0.8 × 0.5 + 0.2 = 0.6;
                    // distance 0 gives the bias, distance equal to limit gives 1.
                    double bias = settings.getBiasNoise();
                    double limit = settings.getLimit();
                    // scale linearly with the distance, from bias up to 1
                    double scale = (1 - bias) * (1 - (limit - distance) / limit) + bias;
                    // final step weighting:
                    weight *= scale;
                }
            }
        }
        p.setWeight(weight);
    }

}
