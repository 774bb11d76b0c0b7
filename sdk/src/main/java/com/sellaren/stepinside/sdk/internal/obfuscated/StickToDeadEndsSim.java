package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Like HeadingAndJumpDependentSim, and a particle that reaches a link end with no way on stays at
 * that end (the default of StepSimulation), where the soft dead-end weighters judge it.
 */
public class StickToDeadEndsSim extends HeadingAndJumpDependentSim {

    public StickToDeadEndsSim(NetworkMap map, NavFilterSettings settings) {
        super(map, settings);
    }
}
