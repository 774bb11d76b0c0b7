package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * What a {@link NavState} of {@link NavStateHolderImpl} may ask of its holder: the radio updater,
 * and the transitions of the location state machine.
 */
public interface NavContext {

    RadioUpdater getUpdater();

    boolean hasPendingReinit();

    void clearPending();

    /**
     * Called after a standard radio update of the particles.
     */
    void markUpdated();

    boolean shouldPublish();

    void publishEstimate();

    /**
     * Called after the radio updater reinitialised the particles.
     */
    void reinitialize();

    boolean needsRecovery();

    void recover();

    void recordResult(UpdateType type, RadioScan scan);
}
