/*
 * Contract for turning residuals into a log score, checking a value against four limits, and
 * deciding whether a fingerprint is accepted.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface FingerprintValidator {

    double computeLogScore(double[] residuals, int validChannels, int totalChannels);


    boolean isAboveFirstLimit(double value);


    boolean isAboveSecondLimit(double value);


    boolean isAboveThirdLimit(double value);


    boolean isAboveFourthLimit(double value);


    boolean acceptsFingerprintWithValue(double fingerprintLength, Fingerprint fingerprint);


    boolean acceptsFingerprint(Fingerprint fingerprint);
}
