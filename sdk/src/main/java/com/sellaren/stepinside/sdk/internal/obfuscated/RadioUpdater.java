package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Interface for classes that update on a new scan received.
 */
public interface RadioUpdater {

    /**
     * Update client with a {@link RadioScan}.
     *
     * @param scan Scan with radios
     * @return result
     */
    UpdateResult updateGlobal(RadioScan scan);

    /**
     * Update client with a {@link RadioScan} and a {@link NavState}.
     *
     * @param scan  scan with radios
     * @param state estimated state
     * @return result
     */
    UpdateResult update(RadioScan scan, NavState state);

    /**
     * Reset features, to the given point.
     *
     * @param point point to respawn at
     */
    void onUpdateComplete(NavState point);

    /**
     * Check if this instance is ready to update with
     * measurements.
     *
     * @return true if no further initialization is needed
     */
    boolean isInformative();
}
