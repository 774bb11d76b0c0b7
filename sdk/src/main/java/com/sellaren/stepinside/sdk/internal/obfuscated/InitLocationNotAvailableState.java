/*
 * The NavState used before navigation starts: status NO_LOCATION_AVAILABLE and not reliable. Each
 * scan goes through the updater's global update, reinit results reinitialize the context, and
 * every result is recorded and returned.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * State of the NavFilter before navigation has been initialized; no location is available.
 */
public class InitLocationNotAvailableState implements NavState {

    private NavContext navContext;

    public InitLocationNotAvailableState(NavContext navContext) {
        this.navContext = navContext;
    }

    @Override
    public boolean isReliable() {
        return false;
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
        // updateGlobal takes no state argument, unlike the update call in the other states, so the
        // updater is not told which state asked.
        UpdateResult updateResult = navContext.getUpdater().updateGlobal(radioScan);

        switch (updateResult.getType()) {
            // A standard update here neither marks the context updated nor publishes an estimate.
            case STANDARD_UPDATE:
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

        // Recorded for every type, including the ones the switch ignores.
        navContext.recordResult(updateResult.getType(), radioScan);

        return updateResult;
    }

    @Override
    public String toString() {
        return "InitLocationNotAvailableState{ " +
                "status=" + getStatus() +
                ", isNavFilterReliable=" + isReliable() +
                "}";
    }
}
