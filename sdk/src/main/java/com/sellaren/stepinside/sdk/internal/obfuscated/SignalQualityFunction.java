package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Maps the RSSI readings of a scan to a quality score.
 */
public interface SignalQualityFunction {
    double score(double[] latestScanRssi);
}
