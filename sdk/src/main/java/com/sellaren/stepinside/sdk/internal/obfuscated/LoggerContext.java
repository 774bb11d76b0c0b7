/*
 * Mutable holder of the customer id, map keys, device id and SDK version, which DeviceRegistrar
 * creates with placeholders and overwrites in initialize(). Every setter and the four-argument
 * constructor reject null, so the getters never return null.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoggerContext {
    private List<String> mapKeys;
    private String customerId;
    private String deviceId;
    private String sdkVersion;


    public final List<String> getMapKeys() {
        return this.mapKeys;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it show through
     * getMapKeys().
     */
    public final void setMapKeys(List<String> mapKeys) {
        Intrinsics.checkParameterIsNotNull(mapKeys, "<set-?>");
        this.mapKeys = mapKeys;
    }

    public final String getCustomerId() {
        return this.customerId;
    }

    public final void setCustomerId(String customerId) {
        Intrinsics.checkParameterIsNotNull(customerId, "<set-?>");
        this.customerId = customerId;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final void setDeviceId(String deviceId) {
        Intrinsics.checkParameterIsNotNull(deviceId, "<set-?>");
        this.deviceId = deviceId;
    }

    public final String getSdkVersion() {
        return this.sdkVersion;
    }

    public final void setSdkVersion(String sdkVersion) {
        Intrinsics.checkParameterIsNotNull(sdkVersion, "<set-?>");
        this.sdkVersion = sdkVersion;
    }

    /**
     * All four arguments are required non-null; the mask constructor supplies placeholders for the
     * ones left out.
     */
    public LoggerContext(List<String> mapKeys, String customerId, String deviceId, String sdkVersion) {
        Intrinsics.checkParameterIsNotNull(mapKeys, "mapKeys");
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
        Intrinsics.checkParameterIsNotNull(sdkVersion, "sdkVersion");
        this.mapKeys = mapKeys;
        this.customerId = customerId;
        this.deviceId = deviceId;
        this.sdkVersion = sdkVersion;
    }

    // Each set bit of the mask replaces the matching argument with "<unknown>"
    public LoggerContext(List mapKeys, String customerId, String deviceId, String sdkVersion, int mask, DefaultConstructorMarker constructor) {
        // Example: mask 15 is 1|2|4|8, so all four become placeholders; mask 6 replaces only
        // customerId and deviceId and keeps the given mapKeys and sdkVersion, which must then be
        // non-null. Higher bits and the marker argument are ignored.
        this((List) ((mask & 1) != 0 ? CollectionsKt.listOf("<unknown>") : mapKeys), (String) ((mask & 2) != 0 ? "<unknown>" : customerId), (String) ((mask & 4) != 0 ? "<unknown>" : deviceId), (String) ((mask & 8) != 0 ? "<unknown>" : sdkVersion));
    }

    /**
     * Every field starts as the placeholder. mapKeys holds CollectionsKt.listOf("<unknown>").
     */
    public LoggerContext() {
        this((List) null, (String) null, (String) null, (String) null, 15, (DefaultConstructorMarker) null);
    }

}
