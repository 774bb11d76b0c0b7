/*
 * Adds the step threshold and cooldown to the walking-state configuration.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface StepConfig extends WalkingStateConfig {
    double getStepThreshold();

    double getCooldownSeconds();
}
