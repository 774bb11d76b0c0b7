/*
 * Adds the peak threshold and buffer window length in seconds to walking settings.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface StepDetectorSettings extends WalkingSettings {
    double getStepThreshold2();

    double getBufferLengthInSec();
}
