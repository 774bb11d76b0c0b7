/*
 * Catalogue of SDK events, each with a numeric id, a severity level, a reportable flag, a short
 * message, a full message format with %s-style placeholders and a user-visible message. Entries
 * that leave messages out pass null plus a mask to the eight-argument constructor, which
 * substitutes the short message before the six-argument constructor checks that no message is
 * null.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum SdkEvent {
    /**
     * Mask 32 sets the user-visible message to the short one, here "Test Info Event", while the
     * format "Test Event %s" is kept.
     */
    TEST__SIMPLE_INFO_EVENT(10000, EventLevel.INFO, true, "Test Info Event", "Test Event %s", null, 32, null),
    TEST__SIMPLE_DEBUG_EVENT(10001, EventLevel.DEBUG, true, "Test Debug Event", "Test Event %s", null, 32, null),
    TEST__SIMPLE_ERROR_EVENT(10002, EventLevel.ERROR, true, "Test Error Event", "Test Event %s", null, 32, null),

    // SlIndoorLocationManager
    SL_INDOOR_LOCATION_MANAGER__ERROR_WHILE_LOADING_MANAGER(10100, EventLevel.ERROR, true, "Error while loading location manager", null, null, 48, null),
    SL_INDOOR_LOCATION_MANAGER__ERROR_WHILE_LOADING_MANAGER__CLIENT_PROTOCOL_EXCEPTION(10101, EventLevel.ERROR, true, "Error while loading location manager (ClientProtocolException)", null, null, 48, null),
    SL_INDOOR_LOCATION_MANAGER__ERROR_WHILE_LOADING_MANAGER__IO_EXCEPTION(10102, EventLevel.ERROR, true, "Error while loading location manager (IOException)", null, null, 48, null),
    SL_INDOOR_LOCATION_MANAGER__ERROR_WHILE_LOADING_MANAGER__SL_INDOOR_LOCATION_EXCEPTION(10103, EventLevel.ERROR, true, "Error while loading location manager (SLIndoorLocationException)", null, null, 48, null),
    SL_INDOOR_LOCATION_MANAGER__ERROR_WHILE_LOADING_MANAGER__SL_INCOMPATIBLE_VERSION_EXCEPTION(10104, EventLevel.ERROR, true, "Error while loading location manager (SLIncompatibleVersionException)", null, null, 48, null),

    /**
     * Six-argument entries give all three messages and need no mask; each must be non-null.
     */
    SL_INDOOR_LOCATION_MANAGER__MAP_FILE_IN_DB_BUT_NOT_IN_FILESYSTEM(10110, EventLevel.ERROR, true, "Map file found in DB but does not exist in filesystem", "Map file: <%S>", "Error while finding radio map file"),
    SL_INDOOR_LOCATION_MANAGER__MAP_FILE_NOT_IN_DB(10111, EventLevel.ERROR, true, "Map file not found in DB", "Map key: <%S>", "Error while finding radio map file"),
    SL_INDOOR_LOCATION_MANAGER__ERROR_WHILE_READING_MAP_FILE(10112, EventLevel.ERROR, true, "Error while reading map file", "Map file: <%S>", "Error while reading radio map file"),
    SL_INDOOR_LOCATION_MANAGER__ERROR_WHILE_LOADING_SUBMAP(10113, EventLevel.ERROR, true, "Error while loading submap", "Map file: <%S>", "Error while loading radio map"),
    /**
     * If these formats go through String.format, "%S", unlike "%s", upper-cases the inserted text.
     */
    SL_INDOOR_LOCATION_MANAGER__MAP_FILE_NOT_SLR(10114, EventLevel.ERROR, true, "Map file exist but not a .slr file", "Map file: <%S>", "Error while loading radio map"),
    // SlIndoorLocationManager: General error
    SL_INDOOR_LOCATION_MANAGER__UNKNOWN_EXCEPTION(10120, EventLevel.ERROR, true, "An unknown error occurred while loading radio map", null, null, 48, null),

    // MapHandler
    MAP_HANDLER__FAILED_TO_PREPROCESS_SLR(10200, EventLevel.ERROR, true, "Error while preprocessing SLR file", "SLR file: <%s>", null, 32, null),
    /**
     * The third argument, false, marks this and the next entry as not reportable, unlike the other
     * map-handler entry.
     */
    MAP_HANDLER__NOT_CONNECTED_TO_NETWORK(10201, EventLevel.ERROR, false, "Not connected to network", null, null, 48, null),
    MAP_HANDLER__ERROR_WHILE_DOWNLOADING_MAP_FILE(10202, EventLevel.ERROR, false, "Error while downloading map file", null, null, 48, null),

    // MapDownloadServiceClientLocationManager
    MAP_DOWNLOAD_SERVICE_CLIENT_LOCATION_MANAGER__ERROR_WHILE_DOWNLOADING_MKP_INFO(10500, EventLevel.ERROR, false, "Error while downloading radio map info", null, null, 48, null),
    MAP_DOWNLOAD_SERVICE_CLIENT_LOCATION_MANAGER__ERROR_WHILE_DOWNLOADING_MKP_INFOS(10501, EventLevel.ERROR, false, "Error while downloading radio map infos", null, null, 48, null),

    // BuildingMapLoader
    BUILDING_MAP_LOADER__FAILED_TO_READ_BINARY_RADIO_MAP(10300, EventLevel.ERROR, true, "Failed to read binary radio map", "SLR file: <%s>, Binary file: <%s>", null, 32, null),
    BUILDING_MAP_LOADER__FAILED_TO_CACHE_BINARY_RADIO_MAP(10301, EventLevel.ERROR, true, "Error while preprocessing SLR file", "SLR file: <%s>, Binary file: <%s>", null, 32, null),
    BUILDING_MAP_LOADER__FAILED_TO_LOAD_RADIO_MAP_FROM_SLR(10302, EventLevel.ERROR, true, "Loaded building map loaded from slr does not contain a radio map.", "SLR file: <%s>", null, 32, null),
    BUILDING_MAP_LOADER__ERROR_WHILE_LOADING_MAP_FILE(10303, EventLevel.ERROR, true, "Error while reading map file", "Map file: <%S>", "Error while reading radio map file"),

    // AndroidBleManagerCore
    ANDROID_BLE_MANAGER_CORE__NULLPOINTER_STOP_SCAN(10400, EventLevel.ERROR, true, "Caught NullPointerException in AndroidBleManagerCore.stopLeScan.", null, null, 48, null),

    // NavFilterPositioningEngine
    NAV_FILTER_POSITIONING_ENGINE__FAILED_TO_INITIALIZE_BUILDING_MAP(10500, EventLevel.ERROR, true, "Failed to initialize building map.", null, null, 48, null);

    /**
     * All six fields are final and set once per constant when the enum class loads.
     */
    private final int eventId;
    private final EventLevel eventType;
    private final boolean reportable;
    private final String shortMessage;
    private final String fullMessageFormat;
    private final String userVisibleMessage;

    public final int getEventId() {
        return this.eventId;
    }

    public final EventLevel getEventType() {
        return this.eventType;
    }

    public final boolean getReportable() {
        return this.reportable;
    }

    public final String getShortMessage() {
        return this.shortMessage;
    }

    public final String getFullMessageFormat() {
        return this.fullMessageFormat;
    }

    public final String getUserVisibleMessage() {
        return this.userVisibleMessage;
    }

    /**
     * Every message must be non-null here, so getShortMessage(), getFullMessageFormat() and
     * getUserVisibleMessage() never return null.
     */
    private SdkEvent(int eventId, EventLevel eventType, boolean reportable, String shortMessage, String fullMessageFormat, String userVisibleMessage) {
        Intrinsics.checkParameterIsNotNull(eventType, "eventType");
        Intrinsics.checkParameterIsNotNull(shortMessage, "shortMessage");
        Intrinsics.checkParameterIsNotNull(fullMessageFormat, "fullMessageFormat");
        Intrinsics.checkParameterIsNotNull(userVisibleMessage, "userVisibleMessage");
        this.eventId = eventId;
        this.eventType = eventType;
        this.reportable = reportable;
        this.shortMessage = shortMessage;
        this.fullMessageFormat = fullMessageFormat;
        this.userVisibleMessage = userVisibleMessage;
    }

    // Bits 16 and 32 of the mask default the full and user visible message to the short message
    private SdkEvent(int eventId, EventLevel eventType, boolean reportable, String shortMessage, String fullMessageFormat, String userVisibleMessage, int mask, DefaultConstructorMarker constructor) {
        // Other mask bits and the marker are ignored; with mask 48 and both messages null, an
        // entry ends up with its short message in all three fields.
        this(eventId, eventType, reportable, shortMessage, (mask & 16) != 0 ? shortMessage : fullMessageFormat, (mask & 32) != 0 ? shortMessage : userVisibleMessage);
    }


    /**
     * Declared as ERROR, DEBUG, INFO, so ordinal order does not run from least to most severe.
     */
    public enum EventLevel {
        ERROR, DEBUG, INFO;
    }
}
