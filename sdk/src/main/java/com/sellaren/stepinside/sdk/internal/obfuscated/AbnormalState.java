/*
 * A NavState that reports the location as UNCONFIRMED while still marking the filter reliable.
 * Each scan goes through the context's updater together with this state, the update type decides
 * what happens to the context, and the result is recorded before it is returned. Entering the
 * state drops any pending reinit the context reports.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Navigation state in which the location is reported as unconfirmed.
 */
public class AbnormalState implements NavState {

    private NavContext navContext;

    public AbnormalState(NavContext navContext) {
        this.navContext = navContext;
    }

    @Override
    public boolean isReliable() {
        return true;
    }

    @Override
    public LocationStatus getStatus() {
        return LocationStatus.UNCONFIRMED;
    }

    @Override
    public void onEnter() {
        // clean up any pending actions
        if (navContext.hasPendingReinit()) {
            navContext.clearPending();
        }
    }

    @Override
    public UpdateResult process(RadioScan radioScan) {
        UpdateResult updateResult = navContext.getUpdater().update(radioScan, this);

        switch (updateResult.getType()) {
            // Only a standard update marks the context updated and publishes the estimate; unlike
            // LocationNotAvailableState, publishing here is not gated by shouldPublish.
            case STANDARD_UPDATE:
                navContext.markUpdated();
                navContext.publishEstimate();
                break;
            // The three reinit kinds are handled alike: each calls reinitialize on the context.
            case LOCAL_REINIT:
                navContext.reinitialize();
                break;
            case FLOOR_REINIT:
                navContext.reinitialize();
                break;
            case GLOBAL_REINIT:
                navContext.reinitialize();
                break;
            // Scans that brought no radio data or were not informative clear pending work instead
            // of updating.
            case NO_UPDATE_NO_RADIO:
                navContext.clearPending();
                break;
            case SCAN_NOT_INFORMATIVE_RELATIVE_GRID:
                navContext.clearPending();
                break;
        }

        // Recorded after the switch for every type, so the context sees the outcome after any
        // reinitialize or publish has run.
        navContext.recordResult(updateResult.getType(), radioScan);

        return updateResult;
    }

    @Override
    public String toString() {
        return "AbnormalState{ " +
                "status=" + getStatus() +
                ", isNavFilterReliable=" + isReliable() +
                " }";
    }
}
