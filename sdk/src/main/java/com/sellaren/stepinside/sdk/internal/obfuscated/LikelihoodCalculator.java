/*
 * Scores a processed scan against a list of particle positions and wraps the per-particle weights
 * in a LikelihoodResult. For each radio kind present in the scan, the bias model chosen in the
 * settings compares the map's values at each position with the measured ones. The per-kind results
 * are multiplied together, and when requested a relative term, built from map radios the scan did
 * not report, is multiplied in too. All bias model collections are created up front and keep their
 * state until resetBiasModels() resets the selected one.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * LikelihoodCalculator
 *
 *
 * Responsibility:
 * Computes likelihood values of radio scans for a set of particles.
 */

public class LikelihoodCalculator {

    private final MapGrid radioMap;
    private final RadioBiasSettings config;

    /**
     * One collection per bias model type; getBiasModelCollection picks one on each call, so
     * switching the setting leaves the other collections' state as it was.
     */
    private final RadioBiasModelCollectionStandard standardRadioBias;
    private final RadioBiasModelCollectionRelative relativeRadioBias;
    private final RadioBiasModelCollectionRecursiveRelative recursiveRelativeRadioBias;
    private final RadioBiasModelCollectionRaoBlackwellizedRelative raoBlackwellRelativeRadioBias;
    private final RadioBiasModelCollectionRaoBlackwellizedLineResidual raoBlackwellLineRadioBias;

    private final RadioBiasModelCollectionIndividualRecursiveRelative individualRecursiveRadioBias;
    private final RadioBiasModelCollectionConstantRelative constantRelativeRadioBias;

    /**
     * The Gauss and DEV sets are separate StandardLikelihoodSet instances built from the same
     * settings.
     */
    private final RadioBiasLikelihoodSet gaussLikelihoodModel;
    private final RadioBiasLikelihoodSet negativeInfoModel;
    private final RadioBiasLikelihoodSet devModel;

    public LikelihoodCalculator(MapGrid radioMap, RadioBiasSettings corrections) {
        super();
        this.radioMap = radioMap;
        this.config = corrections;

        standardRadioBias = new RadioBiasModelCollectionStandard();
        relativeRadioBias = new RadioBiasModelCollectionRelative();

        recursiveRelativeRadioBias = new RadioBiasModelCollectionRecursiveRelative(corrections);
        raoBlackwellRelativeRadioBias = new RadioBiasModelCollectionRaoBlackwellizedRelative(corrections);
        raoBlackwellLineRadioBias = new RadioBiasModelCollectionRaoBlackwellizedLineResidual(corrections);

        individualRecursiveRadioBias = new RadioBiasModelCollectionIndividualRecursiveRelative();
        constantRelativeRadioBias = new RadioBiasModelCollectionConstantRelative();


        gaussLikelihoodModel = new StandardLikelihoodSet(corrections);
        negativeInfoModel = new LegacyLikelihoodSet(corrections);
        devModel = new StandardLikelihoodSet(corrections);
    }


    /**
     * Types without a case fall back to the Gaussian set.
     */
    private RadioBiasLikelihoodSet selectLikelihoodModel() {
        switch (config.getLikelihoodModelType()) {
            case NEGATIVE_INFO:
                return negativeInfoModel;
            case GAUSS:
                return gaussLikelihoodModel;
            case DEV:
                return devModel;
            default:
                return gaussLikelihoodModel;
        }
    }

    /**
     * Builds a new validator for each result; only NEGATIVE_INFO gets the legacy validator, and
     * every other type gets the Gaussian one.
     */
    private FingerprintValidator createWeightModel() {
        switch (config.getLikelihoodModelType()) {
            case NEGATIVE_INFO:
                return new LegacyFingerprintValidator(config);
            case GAUSS:
                return new GaussianFingerprintValidator(config);
            case DEV:
                return new GaussianFingerprintValidator(config);
            default:
                return new GaussianFingerprintValidator(config);
        }
    }


    /**
     * Compute the log likelihood for each particle for the assumption at the given location
     *
     * @return likelihood values and recommendations
     */
    public LikelihoodResult computeLikelihood(
            ProcessedScan scan,
            List<? extends Particle2> xp,
            double extraAbsoluteLhLogDiffToPda
    ) {
        // Reinit variant: the relative term is added when the non-detected radio policy is REINIT
        // or ALWAYS, and the bias models receive the recompute flag.
        return computeLikelihoodOf(
                scan,
                xp,
                extraAbsoluteLhLogDiffToPda,
                config.getNonDetectedRadiosUsage2().allowsReinit(),
                true
        );
    }


    /**
     * Compute the log likelihood for each particle for the assumption at the given location
     *
     * @return likelihood values and recommendations
     */
    public LikelihoodResult computeBaseLikelihood(
            ProcessedScan scan,
            List<? extends Particle2> xp,
            double extraAbsoluteLhLogDiffToPda
    ) {
        // Regular-update variant: the relative term is added only for ALWAYS, and the recompute
        // flag is off.
        return computeLikelihoodOf(
                scan,
                xp,
                extraAbsoluteLhLogDiffToPda,
                config.getNonDetectedRadiosUsage2().isAlways(),
                false
        );
    }

    private LikelihoodResult computeLikelihoodOf(
            ProcessedScan scan,
            List<? extends Particle2> xp,
            double extraLhLogDiff,
            boolean computeRelative,
            boolean computeRaoBlackwellized
    ) {
        LikelihoodResult result;

        // The scan result comes first; the relative result is then multiplied into it, and
        // combineWith requires both to have the same particle count.
        result = computeScanLikelihood(
                scan,
                xp,
                extraLhLogDiff,
                getBiasModelCollection(),
                computeRaoBlackwellized
        );

        if (SdkLogConfig.isDebugEnabled()) {
        }

        if (computeRelative) {
            LikelihoodResult result2 = computeRelativeLikelihood(
                    scan,
                    xp,
                    extraLhLogDiff
            );

            result = result.combineWith(result2);

            if (SdkLogConfig.isDebugEnabled()) {
            }
        }
        return result;
    }


    /**
     * Settings without a case fall back to the relative collection.
     */
    public RadioBiasModelCollection getBiasModelCollection() {
        switch (config.getBiasModelType()) {
            case STANDARD:
                return standardRadioBias;
            case RELATIVE:
                return relativeRadioBias;
            case RECURSIVE_RELATIVE:
                return recursiveRelativeRadioBias;
            case RAO_BLACKWELLIZED_RELATIVE:
                return raoBlackwellRelativeRadioBias;
            case RAO_BLACKWELLIZED_LINE:
                return raoBlackwellLineRadioBias;
            case INDIVIDUAL_RECURSIVE_RELATIVE:
                return individualRecursiveRadioBias;
            case CONSTANT_RELATIVE:
                return constantRelativeRadioBias;
            default:
                return relativeRadioBias;
        }
    }


    /**
     * With radio likelihood off, every particle gets weight 1 and the sample count is zero.
     * Otherwise the all-ones start is multiplied by the result of each radio kind present, so
     * missing kinds leave the weights unchanged. The sample counts add up, e.g. 5 values at 2.4
     * GHz plus 3 iBeacon values give 8.
     */
    public LikelihoodResult computeScanLikelihood(
            Fingerprint scanFp,
            List<? extends Particle2> xp,
            double extraLhLogDiff,
            RadioBiasModelCollection models,
            boolean computeRb
    ) {
        if (!config.isRadioLikelihoodEnabled()) {
            return new LikelihoodResultImpl(xp.size(), 0, config.getWindowSize(), createWeightModel());
        }

        LikelihoodResult result = new LikelihoodResultImpl(xp.size(), 0, config.getWindowSize(), createWeightModel());

        if (scanFp.has24Ghz()) {
            result = computeSignalLikelihood(
                    selectLikelihoodModel().getModel24Ghz(),
                    models.get24GhzModel(),
                    scanFp.wifi24Measurements,
                    xp,
                    extraLhLogDiff,
                    computeRb
            ).combineWith(result);
        }

        if (scanFp.has5Ghz()) {
            result = computeSignalLikelihood(
                    selectLikelihoodModel().getModel24Ghz(),
                    models.get5GhzModel(),
                    scanFp.wifi5Measurements,
                    xp,
                    extraLhLogDiff,
                    computeRb
            ).combineWith(result);
        }

        if (scanFp.hasGenericBle()) {
            result = computeSignalLikelihood(
                    selectLikelihoodModel().getModel5Ghz(),
                    models.getGenericBleModel(),
                    scanFp.genericBleMeasurements,
                    xp,
                    extraLhLogDiff,
                    computeRb
            ).combineWith(result);
        }

        if (scanFp.hasIbeacon()) {
            result = computeSignalLikelihood(
                    selectLikelihoodModel().getModel5Ghz(),
                    models.getIbeaconBleModel(),
                    scanFp.ibeaconMeasurements,
                    xp,
                    extraLhLogDiff,
                    computeRb
            ).combineWith(result);
        }
        return result;
    }


    private LikelihoodResult computeSignalLikelihood(
            LikelihoodFunction model,
            RadioBiasModel biasCorrector,
            List<Measurement2> scanSignal,
            List<? extends Particle2> xp,
            double extraLhLogDiff,
            boolean computeRb
    ) {
        // prepare() gets the scan size before the per-particle loop and finish() runs after it, as
        // the bias model interface expects.
        int samples = xp.size();

        double[] z = Fingerprint.toValueArray(scanSignal);
        double[] w = new double[samples];

        biasCorrector.prepare(z.length);

        // Ids and values both come from the same measurement list, and the map is queried with
        // those ids at each particle's position.
        List<RadioId> gridRadios = RadioListUtils.toRadioIds(scanSignal);

        for (int n = 0; n < samples; ++n) {
            double[] map = radioMap.lookup(
                    xp.get(n).getPosition(),
                    gridRadios,
                    config.getLookupMode()
            );

            w[n] = biasCorrector.computeBias(xp.get(n), model, map, z, config.getVariancePrior(), extraLhLogDiff, computeRb);
        }

        biasCorrector.finish();


        return new LikelihoodResultImpl(
                w,
                z.length,
                config.getWindowSize(),
                createWeightModel()
        );
    }


    public LikelihoodResult computeRelativeLikelihood(
            ProcessedScan scan,
            List<? extends Particle2> xp,
            double extraLhLogDiff
    ) {
        // A fresh standard bias model and subset cache are created for each call, so nothing
        // carries over between scans.
        LikelihoodFunction model = selectLikelihoodModel().getModelBle();

        Collection<RadioId> preferredRadios = scan.getPreferredRadios();
        Set<RadioId> unknownRadios = scan.getUnknownRadios();

        int n = xp.size();
        double[] w = new double[n];

        RadioBiasModelStandard bias = new RadioBiasModelStandard();
        RadioSubsetCache cache = new RadioSubsetCache();

        for (int node = 0; node < n; ++node) {
            final NetPosition position = xp.get(node).getPosition();

            // Radio subsets are cached per channel key
            RadioSubset radioSubset = cache.getSubset(position.getChannelKey(), preferredRadios, unknownRadios);

            List<RadioWeight<RadioId, Double>> allScores = radioMap.lookupScores(
                    position,
                    radioSubset.radios,
                    config.getRssiThreshold(),
                    config.getLookupMode()
            );

            // reference counts all scores before selection and want counts the values kept; both
            // are passed to evaluateLinear.
            int reference = allScores.size();
            double[] z;
            {
                List<Double> list = selectStrongestRadios(radioSubset, allScores, config.getPreferredRadioPoolSize());
                z = MathUtils.toArray(list);
            }
            int want = z.length;
            // The expected vector is the RSSI threshold repeated, e.g. 4 kept values and a
            // threshold of -90 give [-90, -90, -90, -90].
            double[] expected = MathUtils.scale(MathUtils.ones(z.length), config.getRssiThreshold());

            w[node] = bias.evaluateLinear(
                    model,
                    z,
                    expected,
                    config.getVariancePrior(),
                    extraLhLogDiff,
                    want,
                    reference
            );
        }

        // The sample count is zero, so combining this result adds nothing to the scan result's
        // count.
        return new LikelihoodResultImpl(w, 0, config.getWindowSize(), createWeightModel());
    }

    /**
     * Sorts the scores in descending order, skips up to the given number of scores whose radio is in the
     * subset's preferred set and collects the scores of the unmatched radios.
     */
    protected static List<Double> selectStrongestRadios(
            RadioSubset subset,
            List<RadioWeight<RadioId, Double>> scores,
            int preferredRadioPoolSize
    ) {
        // Sorting changes the caller's list in place; comparing rhs to lhs puts the largest values
        // first.
        Collections.sort(
                scores,
                new Comparator<RadioWeight<RadioId, Double>>() {
                    @Override
                    public int compare(
                            RadioWeight<RadioId, Double> lhs,
                            RadioWeight<RadioId, Double> rhs
                    ) {
                        return rhs.getValue().compareTo(lhs.getValue());
                    }
                }
        );

        List<Double> selected = new ArrayList<Double>();

        int preferredRadiosSkipped = 0;
        for (RadioWeight<RadioId, Double> score : scores) {
            // Example: with a pool size of 1 and sorted keys A, B, C where A and B are in the
            // subset's preferredRadios set, A is skipped, while B and C are added only if they are
            // in unmatchedRadios.
            if (subset.preferredRadios.contains(score.getKey()) && preferredRadiosSkipped < preferredRadioPoolSize) {
                preferredRadiosSkipped++;
                continue;
            }
            if (subset.unmatchedRadios.contains(score.getKey())) {
                selected.add(score.getValue());
            }
        }

        return selected;
    }


    /**
     * Radio lists derived from one channel's map radios for the relative likelihood.
     */
    public static class RadioSubset {

        public List<RadioId> radios;
        public List<RadioId> unmatchedRadios;
        public Set<RadioId> preferredRadios;


        public RadioSubset(List<RadioId> radios, Collection<RadioId> preferredRadios, Set<RadioId> unknownRadios) {
            this.radios = radios;
            this.preferredRadios = unknownRadios;

            // unmatchedRadios is a copy of radios with the given preferred collection removed, so
            // the map list itself is not changed.
            this.unmatchedRadios = new ArrayList<RadioId>(this.radios);
            this.unmatchedRadios.removeAll(preferredRadios);
        }
    }


    /**
     * Inner class so it can read the calculator's map; a subset is built once per channel key, and
     * the radio arguments of later calls with the same key are not used.
     */
    public class RadioSubsetCache {

        private Map<ChannelKey, RadioSubset> cache = new LinkedHashMap<ChannelKey, RadioSubset>();

        public RadioSubset getSubset(
                ChannelKey channel,
                Collection<RadioId> preferredRadios,
                Set<RadioId> unknownRadios
        ) {
            RadioSubset subset = cache.get(channel);

            if (subset == null) {
                subset = computeSubset(channel, preferredRadios, unknownRadios);
                cache.put(channel, subset);
            }
            return subset;
        }


        private RadioSubset computeSubset(ChannelKey channel, Collection<RadioId> preferredRadios, Set<RadioId> unknownRadios) {

            List<RadioId> mapRadios = RadioListUtils.collectRadioIds(radioMap.getRadios(channel));

            return new RadioSubset(mapRadios, preferredRadios, unknownRadios);
        }
    }


    /**
     * Channel count of the selected likelihood model; it is read once when BaseLocationUpdater
     * builds its scan processor.
     */
    public int getModelDimension() {
        return selectLikelihoodModel().getChannelCount();
    }


    /**
     * Resets only the collection the current settings select.
     */
    public void resetBiasModels() {
        getBiasModelCollection().resetAll();
    }
}
