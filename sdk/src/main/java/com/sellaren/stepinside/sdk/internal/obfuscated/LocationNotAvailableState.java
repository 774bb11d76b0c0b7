/*
 * A NavState for when navigation has started but no location is available: reliable, status
 * NO_LOCATION_AVAILABLE. Each scan goes through the updater with this state; a standard update
 * marks the context and publishes only when shouldPublish allows, reinit results reinitialize, and
 * recovery runs if the context needs it before the result is recorded.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Navigation filter state for when navigation has been initiated, but no location is available.
 */
public class LocationNotAvailableState implements NavState {

    private NavContext navContext;

    public LocationNotAvailableState(NavContext navContext) {
        this.navContext = navContext;
    }

    @Override
    public boolean isReliable() {
        return true;
    }

    @Override
    public LocationStatus getStatus() {
        return LocationStatus.NO_LOCATION_AVAILABLE;
    }

    @Override
    public void onEnter() {
        // nothing
    }

    @Override
    public UpdateResult process(RadioScan radioScan) {
        UpdateResult updateResult = navContext.getUpdater().update(radioScan, this);

        switch (updateResult.getType()) {
            case STANDARD_UPDATE:
                navContext.markUpdated();
                // Publishing is gated here, unlike AbnormalState, which publishes on every
                // standard update.
                if (navContext.shouldPublish()) {
                    navContext.publishEstimate();
                }
                break;
            case LOCAL_REINIT:
                navContext.reinitialize();
                break;
            case FLOOR_REINIT:
                navContext.reinitialize();
                break;
            case GLOBAL_REINIT:
                navContext.reinitialize();
                break;
            case NO_UPDATE_NO_RADIO:
                break;
            case SCAN_NOT_INFORMATIVE_RELATIVE_GRID:
                break;
        }

        // Checked after the switch, whatever the update type, so recovery sees the context after
        // any reinitialize.
        if (navContext.needsRecovery()) {
            navContext.recover();
        }

        // Recorded last, after any recovery.
        navContext.recordResult(updateResult.getType(), radioScan);

        return updateResult;
    }

    @Override
    public String toString() {
        return "LocationNotAvailableState{ " +
                "status=" + getStatus() +
                ", isNavFilterReliable=" + isReliable() +
                "}";
    }
}
