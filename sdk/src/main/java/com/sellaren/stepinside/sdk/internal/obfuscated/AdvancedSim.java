package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * At a node the walk continues on a link drawn by its fit to the heading times the transition
 * model's weight of that link for no vertical movement, so level-changing links are entered less
 * often on level walking.
 */
public class AdvancedSim extends StepSimulation {
    private final LinkChooser transitionModel;

    public AdvancedSim(NetworkMap map, NavFilterSettings settings, LinkChooser transitionModel) {
        super(map, settings);
        this.transitionModel = transitionModel;
    }

    @Override
    protected NetPosition chooseNext(List<NetPosition> candidates, double heading) {
        List<Double> weights = new ArrayList<>(candidates.size());
        for (NetPosition candidate : candidates) {
            double fit = Math.max(0.0, alignment(candidate, heading));
            weights.add(fit * transitionModel.weight(map.getLink(candidate.getLinkId()), 0.0));
        }
        NetPosition drawn = draw(candidates, weights);
        return drawn != null ? drawn : bestAligned(candidates, heading);
    }
}
