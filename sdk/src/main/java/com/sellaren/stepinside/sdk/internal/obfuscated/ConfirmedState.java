/*
 * A navigation state that always reports itself reliable with status CONFIRMED and does nothing on
 * entry; each radio scan goes to the context's updater, and the kind of update it returns decides
 * whether the estimate is published or the filter is reinitialised.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Navigation state in which the location is reported as confirmed: enough radio updates agreed
 * with the estimate since the last reinitialisation.
 */
public class ConfirmedState implements NavState {

    private final NavContext navContext;

    public ConfirmedState(NavContext navContext) {
        this.navContext = navContext;
    }

    @Override
    public boolean isReliable() {
        return true;
    }

    @Override
    public LocationStatus getStatus() {
        return LocationStatus.CONFIRMED;
    }

    @Override
    public void onEnter() {
    }

    @Override
    public UpdateResult process(RadioScan radioScan) {
        UpdateResult updateResult = navContext.getUpdater().update(radioScan, this);

        // Only a standard update marks the context updated and publishes; all three reinit kinds
        // reinitialise instead, and any other type does neither.
        switch (updateResult.getType()) {
            case STANDARD_UPDATE:
                navContext.markUpdated();
                navContext.publishEstimate();
                break;
            case LOCAL_REINIT:
            case FLOOR_REINIT:
            case GLOBAL_REINIT:
                navContext.reinitialize();
                break;
            default:
                break;
        }

        // Recovery is checked after the switch, so it sees the state left by the publish or
        // reinit.
        if (navContext.needsRecovery()) {
            navContext.recover();
        }

        // Every result type is recorded, reinits included.
        navContext.recordResult(updateResult.getType(), radioScan);

        return updateResult;
    }

    @Override
    public String toString() {
        return "ConfirmedState{ status=" + getStatus() + ", isNavFilterReliable=" + isReliable() + " }";
    }
}
