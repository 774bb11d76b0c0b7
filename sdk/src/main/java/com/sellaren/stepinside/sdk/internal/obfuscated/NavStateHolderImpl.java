package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * The location state machine of a nav filter on a map with radio levels. It starts with no
 * location ({@link InitLocationNotAvailableState}); a radio reinitialisation gives a location
 * that is not yet available ({@link LocationNotAvailableState}); published updates make it
 * {@link AbnormalState} (unconfirmed) and, after {@link #UPDATES_TO_CONFIRM} standard updates,
 * {@link ConfirmedState}. Scans that produce no update count against the {@link HealthState};
 * when it runs out the machine recovers to no location. Empty scans do not count.
 */
public class NavStateHolderImpl implements NavStateHolder, NavContext {

    /** Standard updates after a reinitialisation before the location is published. */
    static final int UPDATES_TO_PUBLISH = 1;
    /** Standard updates after a reinitialisation before the location is confirmed. */
    static final int UPDATES_TO_CONFIRM = 3;

    private final NavFilterSettings settings;
    private final RadioUpdater radioUpdater;
    private final Estimator pointEstimator;
    private final HealthState healthState;

    private NavState state;
    private boolean pendingReinit;
    private int updatesSinceReinit;
    private UpdateType lastResult;

    public NavStateHolderImpl(@NonNull NavFilterSettings settings, @NonNull RadioUpdater radioUpdater,
                              Estimator pointEstimator) {
        this.settings = settings;
        this.radioUpdater = radioUpdater;
        this.pointEstimator = pointEstimator;
        this.healthState = new HealthState(settings);
        reset();
    }

    @Override
    public NavState getState() {
        return state;
    }

    @Override
    public LocationStatus getStatus() {
        return state.getStatus();
    }

    @Override
    public boolean isReliable() {
        return state.isReliable();
    }

    @Override
    public void onEnter() {
        state.onEnter();
    }

    @Override
    public void process(RadioScan scan) {
        state.process(scan);
    }

    @Override
    public void reset() {
        healthState.reset();
        pendingReinit = false;
        updatesSinceReinit = 0;
        lastResult = null;
        state = new InitLocationNotAvailableState(this);
    }

    @Override
    public RadioUpdater getUpdater() {
        return radioUpdater;
    }

    @Override
    public boolean hasPendingReinit() {
        return pendingReinit;
    }

    @Override
    public void clearPending() {
        pendingReinit = false;
    }

    @Override
    public void markUpdated() {
        healthState.increment();
        updatesSinceReinit++;
    }

    @Override
    public boolean shouldPublish() {
        return updatesSinceReinit >= UPDATES_TO_PUBLISH;
    }

    @Override
    public void publishEstimate() {
        if (updatesSinceReinit >= UPDATES_TO_CONFIRM) {
            if (!(state instanceof ConfirmedState)) {
                setState(new ConfirmedState(this));
            }
        } else if (!(state instanceof AbnormalState)) {
            setState(new AbnormalState(this));
        }
    }

    @Override
    public void reinitialize() {
        pendingReinit = true;
        healthState.reset();
        updatesSinceReinit = 0;
        setState(new LocationNotAvailableState(this));
    }

    @Override
    public boolean needsRecovery() {
        return healthState.shouldRestart() && !(state instanceof InitLocationNotAvailableState);
    }

    @Override
    public void recover() {
        reset();
    }

    @Override
    public void recordResult(UpdateType type, RadioScan scan) {
        lastResult = type;
        if (type != UpdateType.STANDARD_UPDATE && !type.isReinit() && type != UpdateType.NO_UPDATE_NO_RADIO) {
            healthState.decrement();
        }
    }

    private void setState(NavState next) {
        state = next;
        state.onEnter();
    }

    @Override
    public String toString() {
        return "NavStateHolderImpl{state=" + state + ", updatesSinceReinit=" + updatesSinceReinit
                + ", lastResult=" + lastResult + ", " + healthState + "}";
    }
}
