package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.HashMap;
import java.util.List;

/**
 * Result of {@link ZoneLoader#loadZones()}: the loaded {@link GeoMessengerZone2}s and the
 * updated {@link CacheState}.
 */
public class ZoneLoadResult {

    /**
     * List with all the {@link GeoMessengerZone2} currently loaded.
     */
    private List<GeoMessengerZone2> zones;

    /**
     * {@link CacheState} object containing the etags and the flags about the downloaded
     * {@link GeoMessengerZone2}s and {@link GeoMessengerMessage2}s
     */
    private CacheState cacheState = new CacheState("",  new HashMap<String, String>());

    /**
     * Replaces the default CacheState. A null argument makes both changed methods throw
     * NullPointerException.
     */
    public ZoneLoadResult(List<GeoMessengerZone2> zones, CacheState cacheState) {
        this.zones = zones;
        this.cacheState = cacheState;
    }

    /**
     * Zones whose messages were unchanged carry an empty message list.
     */
    public List<GeoMessengerZone2> getZones() {
        return zones;
    }

    /**
     * @return true if the zone list was downloaded anew
     */
    public boolean isZonesChanged() {
        return cacheState.isZonesModified();
    }

    /**
     * @return true if the messages of at least one zone were downloaded anew
     */
    public boolean isMessagesChanged() {
        return cacheState.isMessagesModified();
    }

}
