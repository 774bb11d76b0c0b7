package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The weight NavMath gives a heading difference, factor * exp(-expFactor * d^2) + term, and the
 * scan measure thresholds. NavMath's names forward to the headingDiff settings.
 */
public interface ScanWeightSettings {
    double getHeadingDiffFactor2();

    double getHeadingDiffTerm2();

    double getHeadingDiffExpFactor2();

    default double getNonInformativeScansThreshold() {
        return getHeadingDiffFactor2();
    }

    default double getScanMeasureGridFactor() {
        return getHeadingDiffExpFactor2();
    }

    default double getScanMeasureRelativeGridWildcardThreshold() {
        return getHeadingDiffTerm2();
    }

    int getNonInformativeScansThreshold2();

    double getScanMeasureGridFactor2();

    double getScanMeasureRelativeGridWildcardThreshold2();

    double getScanMeasureInformativeThreshold2();

    double getScanMeasureInformativeLevel2();
}
