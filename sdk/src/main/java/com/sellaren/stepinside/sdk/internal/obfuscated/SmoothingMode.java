/*
 * Lists the smoothing modes, with UNDEFINED when no mode is chosen.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public enum SmoothingMode
{
    RAW,
    CLASSIC,
    RESPONSIVE,
    SMOOTH,
    UNDEFINED
}
