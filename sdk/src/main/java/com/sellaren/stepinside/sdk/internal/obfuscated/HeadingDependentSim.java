package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.List;

/**
 * At a node the walk continues on the link that fits the step heading best.
 */
public class HeadingDependentSim extends StepSimulation {

    public HeadingDependentSim(NetworkMap map, NavFilterSettings settings) {
        super(map, settings);
    }

    @Override
    protected NetPosition chooseNext(List<NetPosition> candidates, double heading) {
        return bestAligned(candidates, heading);
    }
}
