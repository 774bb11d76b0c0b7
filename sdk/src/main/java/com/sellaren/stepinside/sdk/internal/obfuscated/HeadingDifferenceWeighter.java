/*
 * Sets a particle's weight from the heading difference between a step and the particle's current
 * link, with two overriding cases. The near-limit check runs first, so a dead end near the limit
 * gets 1e-12, not 0.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class HeadingDifferenceWeighter implements Weighter {
    protected NavFilterSettings settings;
    protected NetworkMap map;

    public HeadingDifferenceWeighter(NetworkMap map, NavFilterSettings settings) {
        this.map = map;
        this.settings = settings;
    }

    @Override
    public void applyWeight(Particle2 p, Step step) {
        NetPosition netPos = p.getNetPosition();
        LinkCandidate cand = map.getLinkCandidate(netPos.getLinkId());

        double weight;

        if (map.isNearLimit(netPos, settings.getLimit())) {
            // Tiny but nonzero, so the particle ranks far below others without being zeroed.
            weight = 1e-12;
        } else if (map.isDeadEnd(cand) && !settings.isAllowDeadEnds()) {
            weight = 0;
        } else {
            // Projection happens only when neither override applies.
            MapPoint np = NavMath.projectPoint(step, map, p);
            double diffAng = MathUtils.wrapDistance(np.heading - cand.getHeading(), Math.PI);
            weight = NavMath.computeWeight(diffAng, settings);
        }

        p.setWeight(weight);
    }
}
