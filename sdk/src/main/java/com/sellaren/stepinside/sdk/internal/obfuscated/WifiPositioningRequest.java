package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One Wi-Fi scan as uploaded beside the position it was made at: its time and the signal strength
 * (dBm) of each access point seen, by radio id.
 */
public final class WifiPositioningRequest {
    private final long timeMillis;
    private final Map<String, Double> rssiById;

    public WifiPositioningRequest(long timeMillis, Map<String, Double> rssiById) {
        this.timeMillis = timeMillis;
        this.rssiById = new LinkedHashMap<>(rssiById);
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public Map<String, Double> getRssiById() {
        return rssiById;
    }
}
