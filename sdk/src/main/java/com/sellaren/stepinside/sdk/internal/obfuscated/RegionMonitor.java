package com.sellaren.stepinside.sdk.internal.obfuscated;

import rx.Observable;

/**
 * Monitors the network status.
 */
public interface RegionMonitor
{
    /**
     * @return an {@link Observable} that emits the connection state on every connectivity change
     */
    Observable<Boolean> getNetworkStatusChanges();

    boolean isConnected();

    /**
     * @throws InvalidDataException with the given message when not connected
     */
    void checkConnected(String message) throws InvalidDataException;
}
