package com.sellaren.stepinside.sdk.internal.obfuscated;

import rx.Observable;

/**
 * Monitors beacon regions.
 */
public interface RegionMonitor
{
    /**
     * Returns the current status of region monitoring.
     *
     * @return Return true if the region monitoring is running.
     */
    boolean isMonitoring();

    /**
     * Observe the region monitoring status.
     *
     * @return Return the {@link Observable} which emits the updates of region monitoring status.
     */
    Observable<Boolean> observeState();

    /**
     * Load regions specified in the json string.
     *
     * @param serializedJson The serialized json string of a model.
     * @throws InvalidDataException When corrupt or incomplete data is found.
     */
    void load(String serializedJson) throws InvalidDataException;
}
