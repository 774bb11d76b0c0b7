/*
 * Weighs a particle by its link position only, ignoring the step: 1e-12 near the limit, 0 for dead
 * ends unless allowed, otherwise 1. The near-limit check comes first.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class SimpleWeighter implements Weighter {
    protected NavFilterSettings settings;
    protected NetworkMap map;

    public SimpleWeighter(NetworkMap map, NavFilterSettings settings) {
        this.map = map;
        this.settings = settings;
    }

    @Override
    public void applyWeight(Particle2 p, Step step) {
        NetPosition netPos = p.getNetPosition();
        LinkCandidate cand = map.getLinkCandidate(netPos.getLinkId());

        double weight;

        if (map.isNearLimit(netPos, settings.getLimit())) {
            weight = 1e-12;
        } else if (map.isDeadEnd(cand) && !settings.isAllowDeadEnds()) {
            weight = 0;
        } else {
            weight = 1;
        }

        p.setWeight(weight);
    }
}
