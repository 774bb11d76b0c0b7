/*
 * Scores each scan against the current particles in update() and keeps the processed scan pending.
 * After the state update, onUpdateComplete() resamples a mix of the current particles and
 * candidates from map entries of that scan, unless the pending result was a reinit. The pending
 * scan and result are cleared on every onUpdateComplete call, so each update is expected to be
 * followed by one onUpdateComplete.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * DeferredLocationUpdater
 *
 *
 * Responsibility:
 * Applies newest radio scan at the previous state.
 */

public class DeferredLocationUpdater extends BaseLocationUpdater implements RadioUpdater {

    /**
     * Passed to resampleMixed along with the scan-based candidates.
     */
    private static double likelihoodThreshold = 0.05; //5%
    private ProcessedScan pendingScan = null;
    private UpdateType pendingResult = null;

    public DeferredLocationUpdater(
            ParticleSet particleSet,
            ParticleSetBuilder particleSetBuilder,
            MapGrid radioMap,
            RadioModel radioModel,
            MotionModel motionModel,
            MotionModel stepInterpolationMotionModel,
            NavFilterSettings config
    ) {
        super(particleSet, particleSetBuilder, radioMap, radioModel, motionModel, stepInterpolationMotionModel, config);
    }

    @Override
    public void onUpdateComplete(NavState manifestation) {
        // A reinit result has already rebuilt the particles from the scan, so it gets no second
        // mixing step.
        if (pendingScan == null || pendingResult.isReinit()) {
            pendingScan = null;
            pendingResult = null;
            return;
        } else {
            ParticleSet scanLocs = this.buildScanReadings(pendingScan);
            LikelihoodResult result = likelihoodCalculator.computeBaseLikelihood(pendingScan, scanLocs.getParticles(), 1.0);

            // Mixes the current particles with the weighted scan candidates, keeping the particle
            // count.
            ParticleSet newParticleSet = particleSetBuilder.resampleMixed(
                    this.particleSet,
                    scanLocs.getParticles(),
                    result.getWeights(),
                    particleSet.size(),
                    likelihoodThreshold
            );

            particleSet.replaceWith(newParticleSet);
        }

        pendingScan = null;
        pendingResult = null;
    }

    @Override
    public UpdateResult update(RadioScan currentScan, NavState manifestation) {
        pendingResult = applyScan(currentScan);
        // Plausibility is always reported as true on this path.
        return new UpdateResult(pendingResult, true);
    }

    private UpdateType applyScan(RadioScan currentScan) {
        pendingScan = scanConverter.process(currentScan);

        // Global radio updates only
        if (config.isReinitAlways()) {
            ParticleSet scanLocs = buildScanReadings(pendingScan);
            LikelihoodResult result = likelihoodCalculator.computeLikelihood(pendingScan, scanLocs.getParticles(), 1.0);

            applyLikelihood(result, scanLocs.getParticles());
            return UpdateType.GLOBAL_REINIT;
        }

        // The scan time is not recorded on this path, so the delta is measured from the last time
        // the base class stored one, or is zero if none was stored.
        RadioTimeDiff radioTimeDiff = buildTimeDelta(currentScan);
        particleSet.setTimeDelta(radioTimeDiff);

        // Empty and uninformative scans are checked only after the time delta has been set on the
        // particles.
        if (pendingScan.hasNoRadios()) {
            return UpdateType.NO_UPDATE_NO_RADIO;
        }

        if (!isScanInformative) {
            return UpdateType.NO_UPDATE_FEW_RADIO;
        }

        // The extra term is fixed at 1.0 here; no radio model log likelihood is added.
        LikelihoodResult result = likelihoodCalculator.computeBaseLikelihood(pendingScan, this.particleSet.getParticles(), 1.0);

        if (result.isStandardUpdate()) {
            particleSet.setWeights(result.getWeights());
            particleSet.normalizeWeights();

            healthMonitor.increment();
            return UpdateType.STANDARD_UPDATE;
        }

        healthMonitor.decrement();
        return UpdateType.NO_UPDATE;
    }

}
