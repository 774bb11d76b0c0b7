package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Particle filter size, resampling, floor transitions and outlier rejection settings, as
 * {@link ConfigType} reads them.
 */
public interface FilterConfig extends HeadingSettings {
    int getNavFilterSize2();

    int getResampleInterval();

    boolean isAllowNetworkMapBasedFloorTransitions();

    double getOutlierRejectionMaxThreshold2();

    double getOutlierRejectionMaxPosDiffThreshold2();

    double getOutlierRejectionMaxNegDiffThreshold2();
}
