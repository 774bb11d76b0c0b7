/*
 * Older validator whose score is the base-10 log of the largest residual and which accepts every
 * fingerprint. Its limit checks test whether a value lies above the legacy limits from the
 * settings.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

@Deprecated
public class LegacyFingerprintValidator implements FingerprintValidator {

    private final RadioBiasSettings settings;

    public LegacyFingerprintValidator(RadioBiasSettings settings) {
        this.settings = settings;
    }

    @Override
    public double computeLogScore(double[] residuals, int validChannels, int totalChannels) {

        // Empty residuals leave the maximum at 0, so the score becomes log10(0), which is negative
        // infinity.
        double maxValue = 0.0;


        if (residuals.length != 0) {

            maxValue = MathUtils.max(residuals);
        }


        return Math.log10(maxValue);
    }

    @Override
    public boolean isAboveFirstLimit(double value) {


        return value > settings.getLegacyFirstLimit();
    }

    @Override
    public boolean isAboveSecondLimit(double value) {


        return value > settings.getLegacyFirstLimit();
    }

    @Override
    public boolean isAboveThirdLimit(double value) {


        return value > settings.getLegacyThirdLimit();
    }

    @Override
    public boolean isAboveFourthLimit(double value) {


        return value > settings.getLegacyFourthLimit();
    }

    @Override
    public boolean acceptsFingerprintWithValue(double fingerprintLength, Fingerprint fingerprint) {
        // Both accept methods ignore their arguments and return true.
        return true;
    }

    @Override
    public boolean acceptsFingerprint(Fingerprint fingerprint) {
        return true;
    }
}
