package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * A radio as a map file names it: its kind and its identity, e.g. a Wi-Fi BSSID or an iBeacon's
 * "uuid_major_minor".
 */
public final class QuantityId {

    public static final String WIFI_24 = "WIFI_24";
    public static final String WIFI_5 = "WIFI_5";
    public static final String IBEACON = "IBEACON";
    public static final String BLE = "BLE";

    private final String type;
    private final String id;

    public QuantityId(@NonNull String type, @NonNull String id) {
        this.type = type;
        this.id = id;
    }

    /**
     * @return one of {@link #WIFI_24}, {@link #WIFI_5}, {@link #IBEACON}, {@link #BLE}
     */
    @NonNull
    public String getType() {
        return type;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return type + ":" + id;
    }

    @Override
    public int hashCode() {
        return 31 * type.hashCode() + id.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof QuantityId)) {
            return false;
        }
        QuantityId other = (QuantityId) obj;
        return type.equals(other.type) && id.equals(other.id);
    }
}
