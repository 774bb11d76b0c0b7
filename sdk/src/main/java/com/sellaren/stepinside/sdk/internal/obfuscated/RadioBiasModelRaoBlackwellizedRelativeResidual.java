/*
 * Bias model that tracks each particle's bias slope with a Kalman filter over all channels at
 * once, then scores the residual after that correction. Each computeBias call first updates the
 * BoundedParticle's bias and variance, using channels that both the measurement and the
 * fingerprint show above the parameters' threshold. It then builds the residual with
 * RadioBiasModelHelper, using the caller's threshold. Process noise widens the stored variance
 * before each update, and the measurement noise comes from the parameters. A channel filter with a
 * noise discount sits behind a static flag that is false.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RadioBiasModelRaoBlackwellizedRelativeResidual
        implements RadioBiasModel {

    private final RadioBiasParams parameters;

    private final Set<ChannelKey> channelSet;

    /**
     * Weight function used only to discount the measurement noise when the channel filter is
     * enabled.
     */
    private final BiasWeightFunction biasFilter = BiasWeightFactory.createDefault();

    /**
     * While this is false, channelSet stays empty and the noise discount stays 1.
     */
    private static boolean channelFilterEnabled = false;

    public RadioBiasModelRaoBlackwellizedRelativeResidual(RadioBiasParams parameters) {
        this.parameters = parameters;
        channelSet = new HashSet<>();
        if (channelFilterEnabled) {
            channelSet.add(new ChannelKey(93));
            channelSet.add(new ChannelKey(94));
            channelSet.add(new ChannelKey(919));
            channelSet.add(new ChannelKey(920));
            channelSet.add(new ChannelKey(1005));
            channelSet.add(new ChannelKey(1004));
            channelSet.add(new ChannelKey(1030));

            channelSet.add(new ChannelKey(202));
            channelSet.add(new ChannelKey(195));
            channelSet.add(new ChannelKey(267));
            channelSet.add(new ChannelKey(228));
        }
    }

    @Override
    public String toString() {
        return "RadioBiasModelRaoBlackwellizedRelativeResidual{}";
    }

    @Override
    public void prepare(int fingerprintLength) {
    }

    @Override
    public void finish() {
    }

    @Override
    public void reset() {
    }

    private void validateParticle(Particle2 particle) {
        // Only a BoundedParticle carries the bias and variance that updateParticle reads and
        // writes; other types raise IllegalArgumentException.
        if (!(particle instanceof BoundedParticle)) {
            throw new IllegalArgumentException("In RadioBiasModelRaoBlackwellizedRelativeResidual: " +
                    "ParticleWithPositionAndBias is expected.");
        }
    }

    private static double square(double value) {
        return value * value;
    }

    @Override
    public double computeBias(Particle2 particle,
                              LikelihoodFunction likelihoodFunction,
                              double[] rssi,
                              double[] fingerprint,
                              double channelThreshold,
                              double temperature,
                              boolean trainingPhase) {

        validateParticle(particle);
        BoundedParticle boundedParticle = (BoundedParticle) particle;
        // The update runs before scoring, so the likelihood uses the freshly corrected bias.
        updateParticle(boundedParticle, rssi, fingerprint);

        return likelihoodFunction.computeLikelihood(
                RadioBiasModelHelper.computeExpectedRssi(boundedParticle.getBias(),
                        rssi, fingerprint, channelThreshold), temperature);
    }

    /** Kalman update of the particle's bias using the channels that both vectors see above the threshold. */
    public void updateParticle(BoundedParticle boundedParticle, double[] rssi, double[] fingerprint) {

        List<Integer> indices = MathUtils.indicesAbove(rssi, parameters.getChannelThreshold());
        // retainAll keeps only indices that are above the threshold in both vectors, so a channel
        // present in just one of them is left out of the update.
        indices.retainAll(MathUtils.indicesAbove(fingerprint, parameters.getChannelThreshold()));

        double[] reducedRssi = MathUtils.select(rssi, indices);
        double[] reducedFingerprint = MathUtils.select(fingerprint, indices);
        double discount = 1;
        if (channelFilterEnabled) {
            // The weight is squared, so a weight of 0.5 scales the measurement noise by 0.25.
            discount = square(biasFilter.computeWeight(rssi));

            if (channelSet.contains(boundedParticle.getLocation().getKey())) {


                if (boundedParticle.getWeight() > (1 / 300.0)) {

                }
            }
        }

        // With no shared channels the particle keeps its bias and variance unchanged, and the
        // process noise is not added either.
        if (reducedRssi.length == 0) {
            return;
        }

        double oldBiasCorrection = boundedParticle.getBias();

        double oldPredictiveVariance = boundedParticle.getBiasVariance();

        double localVariance = square(parameters.getRelativeNoise()) * discount;

        // Process noise that widens the prior variance.
        double priorVariance = square(parameters.getBiasNoise());
        double totalVariance = oldPredictiveVariance + priorVariance;
        // Levels are shifted by +100 so that the regressor uses linearRssi's origin.
        double[] x = RadioBiasModelHelper.normalizeRssi(reducedRssi);

        // Example: P = 1 and a single channel at -90 give x = [10], so squaredNorm = 100. With
        // localVariance 1, the innovation is 101.
        double squaredNorm = MathUtils.dotProduct(x, x) * totalVariance;

        double innovation = squaredNorm + localVariance;

        // Projects the residual under the old bias onto x, which gives the innovation term of the
        // update.
        double biasCorrection = MathUtils.dotProduct(x,
                RadioBiasModelHelper.computeExpectedRssi(
                        oldBiasCorrection, reducedRssi, reducedFingerprint, parameters.getChannelThreshold()));

        // Example continued: P = 1, innovation 101 and a residual of 2 give biasCorrection 20, so
        // the bias moves by 20 / 101 ≈ 0.198.
        double newBiasCorrection = oldBiasCorrection + (totalVariance * biasCorrection) / innovation;

        // In the same example the variance drops to 1 - 100/101 ≈ 0.0099.
        double newPredictiveVariance = totalVariance -
                (totalVariance * squaredNorm) / innovation;

        boundedParticle.setBias(newBiasCorrection);
        boundedParticle.setBiasVariance(newPredictiveVariance);
    }
}
