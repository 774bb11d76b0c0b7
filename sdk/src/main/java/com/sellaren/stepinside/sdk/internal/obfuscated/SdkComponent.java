package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The component providing settings required deeper in the SDK.
 */
public interface SdkComponent extends
        HeadingSettings,
        StepDetectorSettings
{
}
