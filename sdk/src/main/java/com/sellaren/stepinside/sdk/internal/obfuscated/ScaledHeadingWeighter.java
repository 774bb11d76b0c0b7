/*
 * Weights a particle by how closely the heading of the projected step matches the heading of its
 * link, then scales that weight by the particle's distance within the limit. A dead-end link gets
 * weight 0 unless dead ends are allowed.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class ScaledHeadingWeighter implements Weighter {
    protected NavFilterSettings settings;
    protected NetworkMap map;

    public ScaledHeadingWeighter(NetworkMap map, NavFilterSettings settings) {
        this.map = map;
        this.settings = settings;
    }

    @Override
    public void applyWeight(Particle2 p, Step step) {
        NetPosition netPos = p.getNetPosition();
        LinkCandidate cand = map.getLinkCandidate(netPos.getLinkId());

        double weight;

        // There is no near-limit cutoff here; the distance scaling below lowers the weight
        // instead.
        if (map.isDeadEnd(cand) && !settings.isAllowDeadEnds()) {
            weight = 0;
        } else {
            MapPoint np = NavMath.projectPoint(step, map, p);
            double diffAng = MathUtils.wrapDistance(np.heading - cand.getHeading(), Math.PI);
            weight = NavMath.computeWeight(diffAng, settings);

            // A null distance leaves the heading weight unscaled.
            Double distance = map.getDistanceWithin(netPos,settings.getLimit());
            if (distance != null) {
                double bias = settings.getBiasNoise();
                // Example: bias 0.2, limit 10 and distance 5 give 0.8 × 0.5 + 0.2 = 0.6. Distance
                // 0 gives the bias, and distance equal to the limit gives 1.
                double limit = settings.getLimit();
                // scale linearly with the distance, from bias up to 1
                double scale = (1 - bias) * (1 - (limit - distance) / limit) + bias;
                // final step weighting:
                weight *= scale;
            }
        }
        p.setWeight(weight);
    }
}
