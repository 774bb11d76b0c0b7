/*
 * Identifies the kind of client; each constant carries a label string equal to its own name.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public enum SdkType
{
    ANDROID_SDK("ANDROID_SDK"),
    IOS_SDK("IOS_SDK"),
    POSITIONING_SERVICE("POSITIONING_SERVICE");

    private final String label;

    private SdkType(final String label)
    {
        this.label = label;
    }
}
