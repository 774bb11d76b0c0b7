package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * At a node the walk continues on a link drawn by how well it fits the heading, and may also
 * "jump" onto a link that fits less well, with the weight simulatorTestJumpFactor
 * (settings.getOffsetNoise()). With simulatorTestJumpHeadingDependant (settings.isLocked()) the jump
 * weight is scaled by the fit too, so links pointing back are never taken.
 */
public class HeadingAndJumpDependentSim extends StepSimulation {

    public HeadingAndJumpDependentSim(NetworkMap map, NavFilterSettings settings) {
        super(map, settings);
    }

    @Override
    protected NetPosition chooseNext(List<NetPosition> candidates, double heading) {
        if (candidates.isEmpty()) {
            return null;
        }
        double jump = settings.getOffsetNoise();
        boolean jumpHeadingDependent = settings.isLocked();
        List<Double> weights = new ArrayList<>(candidates.size());
        for (NetPosition candidate : candidates) {
            double fit = Math.max(0.0, alignment(candidate, heading));
            weights.add(fit + (jumpHeadingDependent ? jump * fit : jump));
        }
        return draw(candidates, weights);
    }
}
