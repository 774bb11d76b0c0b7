/*
 * Implements the updater contract without a filter: update, updateGlobal and onUpdateComplete
 * throw a RuntimeException, and isInformative always returns false.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * NoOpLocationUpdater
 * <p/>
 * <p/>
 * Responsibility:
 * Updater which does nothing
 */
public class NoOpLocationUpdater implements RadioUpdater {

    @Override
    public UpdateResult updateGlobal(RadioScan currentScan) {
        throw new RuntimeException("Stub!");
    }

    @Override
    public UpdateResult update(RadioScan currentScan, NavState manifestation) {
        throw new RuntimeException("Stub!");
    }

    @Override
    public void onUpdateComplete(NavState manifestation) {
        throw new RuntimeException("Stub!");
    }

    @Override
    public boolean isInformative() {
        return false;
    }

}
