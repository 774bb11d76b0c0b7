/*
 * Applies each radio scan to a shared particle set, choosing between a weight update and several
 * kinds of reinit. update() first rejects scans whose radio type the map lacks or that are not
 * informative. It then scores the current particles through LikelihoodCalculator and replaces
 * their weights if the score passes the standard limit. Otherwise it tries a local reinit around
 * the estimate, then, once the health state asks for a restart, a floor reinit from alternate map
 * positions and finally a global reinit from map entries of the scanned radios. updateGlobal()
 * goes straight to the global case, and the stored scan time and health counter carry over between
 * calls.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.List;

/**
 * BaseLocationUpdater
 * <p/>
 * <p/>
 * Responsibility:
 * Applies RSSI measurements to particle set for the combined RSSI/PDR estimate.
 * <p/>
 * Manages the controller for floor changes / reinits based on the RSSI input.
 */
public class BaseLocationUpdater implements RadioUpdater {

    /**
     * Read on every call to choose the update path, the reinit options and the radio-count rule.
     */
    protected final NavFilterSettings config;

    /**
     * Counter raised by each standard update, lowered when no update or local reinit succeeds and
     * reset by applyLikelihood; shouldRestart() gates the floor and global reinits.
     */
    protected final HealthState healthMonitor;

    /**
     * Shared set whose weights are set in place or whose contents are swapped through replaceWith;
     * the field itself is final and keeps pointing at the same object.
     */
    protected final ParticleSet particleSet;


    /**
     * Builds candidate particles from map positions and resamples them to the current particle
     * count.
     */
    protected final ParticleSetBuilder particleSetBuilder;


    protected final MapGrid radioMap;


    protected final RadioModel radioModel;



    protected final LikelihoodCalculator likelihoodCalculator;


    /**
     * Turns raw scans into fingerprints; it is built with the likelihood model's channel count.
     */
    protected final ScanProcessor scanConverter;


    /**
     * Informative flag of the most recently processed scan; isInformative() returns it.
     */
    protected boolean isScanInformative;

    /**
     * Receive time in ns of the last scan recorded; -1 until then, which makes buildTimeDelta
     * return zero for the first regular update.
     */
    private long radioScanTimestamp = -1;

    /**
     * Likelihood estimate for last executed radio update, or NaN if not executed.
     */
    private Double lastLikelihood;


    public BaseLocationUpdater(
            ParticleSet particleSet,
            ParticleSetBuilder particleSetBuilder,
            MapGrid radioMap,
            RadioModel radioModel,
            MotionModel motionModel,
            MotionModel stepInterpolationMotionModel,
            NavFilterSettings config
    ) {
        this.particleSet = particleSet;
        this.particleSetBuilder = particleSetBuilder;
        this.radioMap = radioMap;
        this.radioModel = radioModel;
        this.config = config;
        // The calculator is created before the scan processor because the processor needs its
        // model dimension.
        this.likelihoodCalculator = new LikelihoodCalculator(radioMap, config);
        this.scanConverter = new ScanProcessor(radioMap, motionModel, stepInterpolationMotionModel, config, likelihoodCalculator.getModelDimension());
        this.healthMonitor = new HealthState(config);

        // No scan has been processed yet, so isInformative() reports false until update or
        // updateGlobal runs.
        this.isScanInformative = false;
        this.lastLikelihood = null;
    }


    /**
     * The first path that applies decides the result; every no-update path reports false for
     * plausibility, the others report the result's isPlausibleFor check.
     */
    @Override
    public UpdateResult update(RadioScan currentScan, NavState manifestation) {
        // Set before any early return, so a rejected scan leaves NaN instead of the previous
        // scan's value.
        lastLikelihood = Double.NaN;

        // A non-null result means the scan is rejected for its radio type or for being empty, and
        // it is returned as is.
        UpdateResult radioResult = checkRadioAvailability(currentScan);
        if (radioResult != null) {
            return radioResult;
        }

        // The scan must be processed here because checkScanSufficiency reads the isScanInformative
        // value set on the next line.
        ProcessedScan scanFingerprint = scanConverter.process(currentScan);
        isScanInformative = scanFingerprint.isInformative();

        UpdateResult scanResult = checkScanSufficiency(scanFingerprint);
        if (scanResult != null) {
            return scanResult;
        }

        // Starts a debug log entry only for scans that passed both checks.
        SDebugLogger sDebugLogger = SDebugLogger.getInstance();
        sDebugLogger.addEntry();
        sDebugLogger.logScanTime(currentScan.getLogRecordTime().receiveTimeMs1970);
        sDebugLogger.logInformative(isScanInformative);

        LikelihoodResult result;

        // Global radio updates only
        if (config.isReinitAlways()) {
            ParticleSet scanLocs = buildScanReadings(scanFingerprint);
            result = likelihoodCalculator.computeLikelihood(scanFingerprint, scanLocs.getParticles(), 1.0);

            applyLikelihood(result, scanLocs.getParticles());
            return new UpdateResult(UpdateType.GLOBAL_REINIT, result.isPlausibleFor(scanFingerprint));
        }

        // Regular PDR Radio updates, reinits only if really necessary
        RadioTimeDiff radioTimeDiff = buildTimeDelta(currentScan);
        recordScanTime(currentScan);

        particleSet.setTimeDelta(radioTimeDiff);

        // The radio model's log likelihood over the whole set is passed to computeBaseLikelihood
        // as its extra term.
        double totalLogLHRadios = radioModel.computeLogLikelihood(particleSet, radioMap);

        result = likelihoodCalculator.computeBaseLikelihood(scanFingerprint, particleSet.getParticles(), totalLogLHRadios);
        lastLikelihood = result.getLikelihood();
        sDebugLogger.logLikelihood(lastLikelihood);

        // These statistics use the weights still in place, before this scan's result is applied.
        publishRangeStats();
        publishSignalStats();

        // Weights are replaced by the result's and normalised, so they sum to one before the next
        // motion step.
        if (result.isStandardUpdate()) {
            particleSet.setWeights(result.getWeights());
            particleSet.normalizeWeights();

            healthMonitor.increment();
            return new UpdateResult(UpdateType.STANDARD_UPDATE, result.isPlausibleFor(scanFingerprint));
        }

        // Local reinit if enough radios were scanned
        if (config.isReinitAllowed() && scanFingerprint.getRadioCount() >= config.getFloorCount()) {
            // Candidates are map positions near the current estimate; computeLikelihood adds the
            // relative term when the non-detected radio policy is REINIT or ALWAYS.
            ParticleSet mapLocs = buildMapReadings();
            LikelihoodResult localResult = likelihoodCalculator.computeLikelihood(scanFingerprint, mapLocs.getParticles(), 1.0);
            sDebugLogger.logLocalReinitLikelihood(localResult.getLikelihood());

            // With fallback off, isInformativeResult is always true, so only the local-reinit
            // limit decides.
            if (isInformativeResult(localResult, scanFingerprint) && localResult.isLocalReinit()) {
                // Resampling to the current size keeps the particle count constant across reinits.
                ParticleSet newParticleSet = particleSetBuilder.resample(
                        mapLocs.getParticles(),
                        localResult.getWeights(),
                        particleSet.size()
                );
                particleSet.replaceWith(newParticleSet);
                lastLikelihood = localResult.getLikelihood();
                return new UpdateResult(UpdateType.LOCAL_REINIT, result.isPlausibleFor(scanFingerprint));
            }
        }

        // Reached when neither the standard update nor a local reinit was applied; later options
        // wait until the health state asks for a restart.
        healthMonitor.decrement();
        if (!healthMonitor.shouldRestart()) {
            return new UpdateResult(UpdateType.NO_UPDATE_HEALTHSTATE, false);
        }

        // Checked after the decrement, so the health counter still drops when too few radios were
        // scanned.
        if (scanFingerprint.getRadioCount() < config.getFloorCount()) {
            return new UpdateResult(UpdateType.NO_UPDATE_FEW_RADIO_REINIT, false);
        }


        // Floor reinit from the alternate map positions, if available
        if (radioMap.hasAlternateMap() && config.isRaoEnabled()) {
            ParticleSet nearbyLocs = buildAlternateMapReadings();
            result = likelihoodCalculator.computeLikelihood(scanFingerprint, nearbyLocs.getParticles(), 1.0);
            sDebugLogger.logFloorReinitLikelihood(result.getLikelihood());

            if (isInformativeResult(result, scanFingerprint) && result.isFloorReinit()) {
                ParticleSet newParticleSet = particleSetBuilder.resample(
                        nearbyLocs.getParticles(),
                        result.getWeights(),
                        particleSet.size()
                );

                particleSet.replaceWith(newParticleSet);
                // Bias models are returned to their base state after the particles move to the new
                // positions.
                likelihoodCalculator.resetBiasModels();

                return new UpdateResult(UpdateType.FLOOR_REINIT, result.isPlausibleFor(scanFingerprint));
            }
        }

        // Global reinit as the last option
        if (config.isIndividualEnabled()) {
            ParticleSet globalLocs = buildScanReadings(scanFingerprint);
            result = likelihoodCalculator.computeLikelihood(scanFingerprint, globalLocs.getParticles(), 1.0);
            sDebugLogger.logGlobalReinitLikelihood(result.getLikelihood());

            // With fallback on, an inconsistent global result ends the update here, even if the
            // global limit would have passed.
            if (!isInformativeResult(result, scanFingerprint)) {
                return new UpdateResult(UpdateType.SCAN_NOT_INFORMATIVE_RELATIVE_GRID, result.isPlausibleFor(scanFingerprint));
            }

            if (result.isGlobalReinit()) {
                ParticleSet newParticleSet = particleSetBuilder.resample(
                        globalLocs.getParticles(),
                        result.getWeights(),
                        particleSet.size()
                );

                particleSet.replaceWith(newParticleSet);
                likelihoodCalculator.resetBiasModels();
                return new UpdateResult(UpdateType.GLOBAL_REINIT, result.isPlausibleFor(scanFingerprint));
            }
        }

        // Every reinit was skipped or rejected, so the particle set is left untouched.
        return new UpdateResult(UpdateType.NO_UPDATE, false);
    }

    /**
     * Returns null when the scan may be used; it depends on isScanInformative having been set from
     * this scan.
     */
    private UpdateResult checkScanSufficiency(ProcessedScan scanFingerprint) {
        // Both conditions must hold for the no-radio result; any other scan that is not
        // informative gets NO_UPDATE_FEW_RADIO below.
        if (scanFingerprint.hasNoRadios() && scanFingerprint.getRadios().isEmpty()) {
            return new UpdateResult(UpdateType.NO_UPDATE_NO_RADIO, false);
        }

        if (!isScanInformative) {
            return new UpdateResult(UpdateType.NO_UPDATE_FEW_RADIO, false);
        }

        return null;
    }

    /**
     * The radio type check comes first, so an empty scan of a type the map lacks reports
     * NO_UPDATE_RADIO_TYPE_NOT_IN_MAP rather than NO_UPDATE_NO_RADIO.
     */
    private UpdateResult checkRadioAvailability(RadioScan currentScan) {
        // Skip the radio update if the scanned radio type is not in the map
        if ((currentScan.is24GhzScan() && !radioMap.contains24Ghz()) ||
                (currentScan.is5GhzScan() && !radioMap.contains5Ghz()) ||
                (currentScan.getType().equals(LogRecordType.IOS_IBEACON_SCAN) && !radioMap.containsIbeacon())) {
            {
                return new UpdateResult(UpdateType.NO_UPDATE_RADIO_TYPE_NOT_IN_MAP, false);
            }
        }

        // Ignore empty scans
        if (currentScan.isEmpty()) {
            return new UpdateResult(UpdateType.NO_UPDATE_NO_RADIO, false);
        }
        return null;
    }

    /**
     * Runs only with debug logging on; the first particle's type decides for the whole set, and
     * every particle is then cast to HeadingParticle.
     */
    private void publishSignalStats() {
        if (!SDebugLogger.isLoggingEnabled()) {
            return;
        }

        int n = particleSet.size();

        if (!(particleSet.get(0) instanceof HeadingParticle)) {
            return;
        }

        double[] x = new double[n];
        double[] w = new double[n];

        for (int i = 0; i < n; i++) {
            HeadingParticle hp = (HeadingParticle) particleSet.get(i);
            x[i] = hp.getHeading();
            w[i] = hp.getWeight();
        }

        SDebugLogger sDebugLogger = SDebugLogger.getInstance();
        sDebugLogger.logHeadingWeights(w);
        sDebugLogger.logHeadings(x);
        // Circular mean and spread are used because headings wrap around.
        sDebugLogger.logHeadingMean(MathUtils.circularMean(x, w));
        sDebugLogger.logHeadingStd(MathUtils.circularStdDev(x, w));
    }

    /**
     * The first particle's type picks which statistics are logged: range statistics for bounded
     * particles, bias and wind sums for bias-line particles, nothing otherwise.
     */
    private void publishRangeStats() {

        if (!SDebugLogger.isLoggingEnabled()) {
            return;
        }

        SDebugLogger sDebugLogger = SDebugLogger.getInstance();

        int n = particleSet.size();

        if (particleSet.get(0) instanceof BoundedParticle) {

            double[] ranges = new double[n];
            double[] weights = new double[n];
            double[] stdevs = new double[n];

            for (int i = 0; i < n; i++) {
                BoundedParticle rrb = (BoundedParticle) particleSet.get(i);
                ranges[i] = rrb.getRange();
                weights[i] = rrb.getWeight();
                // The stored variance is turned into a standard deviation so that its mean and
                // spread are in range units.
                stdevs[i] = Math.sqrt(rrb.getRangeVariance());
            }

            sDebugLogger.logRangeMean(MathUtils.weightedMean(ranges, weights));
            // Weighted standard deviation, as the square root of the weighted variance.
            sDebugLogger.logRangeStd(Math.sqrt(MathUtils.weightedVariance(ranges, weights)));
            sDebugLogger.logRangeStdevMean(MathUtils.weightedMean(stdevs, weights));
            sDebugLogger.logRangeStdevStd(Math.sqrt(MathUtils.weightedVariance(stdevs, weights)));
        } else if (particleSet.get(0) instanceof BiasLineParticle) {

            Matrix2[] biasTracker = new Matrix2[n];
            double[] weights = new double[n];
            Matrix2[] winds = new Matrix2[n];

            for (int i = 0; i < n; i++) {
                BiasLineParticle cb = (BiasLineParticle) particleSet.get(i);
                biasTracker[i] = cb.getBias();
                weights[i] = cb.getWeight();
                winds[i] = cb.getWind();
            }

            // Weighted sums of the per-particle bias and wind matrices.
            sDebugLogger.logBiasTracker(Matrix2.weightedSum(biasTracker, weights));
            sDebugLogger.logWindEstimate(Matrix2.weightedSum(winds, weights));
        }
    }


    /**
     * One candidate particle per map position returned near the current estimate.
     */
    protected ParticleSet buildMapReadings() {
        List<NetPosition> positions = radioMap.getLocalPositions(particleSet.getEstimate());
        return particleSetBuilder.fromPositions(positions);
    }


    /**
     * Same as buildMapReadings, but from the alternate map positions near the estimate.
     */
    protected ParticleSet buildAlternateMapReadings() {
        List<NetPosition> positions = radioMap.getAlternatePositions(particleSet.getEstimate());
        return particleSetBuilder.fromPositions(positions);
    }


    protected ParticleSet buildScanReadings(Fingerprint scanFp) {
        List<NetPosition> positions = selectRadioMapEntries(scanFp);
        return particleSetBuilder.fromPositions(positions);
    }


    /**
     * With the Gauss option, the map search is given the RSSI threshold; otherwise it takes only
     * the scanned radios.
     */
    protected List<NetPosition> selectRadioMapEntries(Fingerprint currentFp) {
        if (config.isGaussEnabled()) {
            double threshold = config.getRssiThreshold();
            return radioMap.getPositionsWithin(currentFp.getScannedRadios(), threshold);
        }

        return radioMap.getPositions(currentFp.getScannedRadios());
    }


    /**
     * Nothing to finish here; DeferredLocationUpdater overrides this to apply its pending scan.
     */
    @Override
    public void onUpdateComplete(NavState manifestation) {
    }

    /**
     * Unlike update(), this leaves lastLikelihood unchanged on rejection and records the scan time
     * only on success, so the next regular update measures its delta from this scan.
     */
    @Override
    public UpdateResult updateGlobal(RadioScan currentScan) {
        UpdateResult radioResult = checkRadioAvailability(currentScan);
        if (radioResult != null) {
            return radioResult;
        }

        ProcessedScan scanFp = scanConverter.process(currentScan);
        isScanInformative = scanFp.isInformative();

        UpdateResult scanResult = checkScanSufficiency(scanFp);
        if (scanResult != null) {
            return scanResult;
        }

        SDebugLogger sDebugLogger = SDebugLogger.getInstance();
        sDebugLogger.addEntry();
        sDebugLogger.logScanTime(currentScan.getLogRecordTime().receiveTimeMs1970);
        sDebugLogger.logInformative(isScanInformative);

        ParticleSet scanLocs = buildScanReadings(scanFp);
        // The reset comes before scoring so the bias models start from their base state for the
        // new positions.
        likelihoodCalculator.resetBiasModels();
        LikelihoodResult likelihood = likelihoodCalculator.computeLikelihood(scanFp, scanLocs.getParticles(), 1.0);

        sDebugLogger.logInitLikelihood(likelihood.getLikelihood());

        if (isInformativeResult(likelihood, scanFp)) {
            this.applyLikelihood(likelihood, scanLocs.getParticles());
            recordScanTime(currentScan);
            return new UpdateResult(UpdateType.GLOBAL_REINIT, likelihood.isPlausibleFor(scanFp));
        } else {
            return new UpdateResult(UpdateType.SCAN_NOT_INFORMATIVE_RELATIVE_GRID, likelihood.isPlausibleFor(scanFp));
        }

    }

    /**
     * With fallback off every result counts as informative; with it on, the result must be
     * consistent with the scan.
     */
    private boolean isInformativeResult(LikelihoodResult likelihood, Fingerprint scanFp) {
        if (!config.isFallback()) {
            return true;
        }

        return likelihood.isConsistentWith(scanFp);
    }


    /**
     * Resamples the given candidates by weight to the current particle count, swaps them into the
     * shared set, stores the likelihood and resets the health state.
     */
    protected void applyLikelihood(LikelihoodResult result, List<? extends Particle2> particles) {
        ParticleSet newParticleSet = particleSetBuilder.resample(
                particles,
                result.getWeights(),
                particleSet.size()
        );
        particleSet.replaceWith(newParticleSet);
        lastLikelihood = result.getLikelihood();
        healthMonitor.reset();
    }

    @Override
    public boolean isInformative() {
        return this.isScanInformative;
    }

    /**
     * Example: stored 1000000000 ns and a new scan at 1500000000 ns give 500000000; a stored value
     * of -1 or 0 gives 0. The new time is not stored here.
     */
    protected RadioTimeDiff buildTimeDelta(RadioScan currentScan) {
        long scanTimestamp = currentScan.getLogRecordTime().receiveTimeNs;
        long dt = 0;
        if (radioScanTimestamp > 0) {
            dt = scanTimestamp - radioScanTimestamp;
        }
        return new RadioTimeDiff(dt);
    }

    /**
     * Only called after a regular update's delta is computed, or after a successful global reinit.
     */
    private void recordScanTime(RadioScan currentScan) {
        radioScanTimestamp = currentScan.getLogRecordTime().receiveTimeNs;
    }
}
