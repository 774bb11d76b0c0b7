/*
 * Maps each log record type to the short text label used to tag records, and turns a label back
 * into its type through a case-insensitive search that falls back to UNKNOWN.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * This class is an enumerator describing the log record types.
 * The labels of the log record types are defined in this class.
 */
public enum LogRecordType {
    ANDROID_LOG_START_TIME ("ASTART"),
    ANDROID_LOG_END_TIME("AEND"),
    ANDROID_ACCELEROMETER("AACC"),
    ANDROID_GYROSCOPE("AGYRO"),
    ANDROID_GYROSCOPE_BIAS("AGYROBIAS"),
    ANDROID_MAGNETOMETER("AMAG"),
    ANDROID_PRESSURE("APRESSURE"),
    ANDROID_PROXIMITY("APROX"),
    ANDROID_LIGHT("ALIGHT"),
    ANDROID_DEVICE_ROTATION_STATE("AROT"),
    IOS_ACCELEROMETER( "IACC"),
    IOS_GYROSCOPE("IGYRO"),
    IOS_GYROSCOPE_BIAS("IGYROBIAS"),
    IOS_MAGNETOMETER("IMAG"),
    IOS_PRESSURE("IPRESSURE"),
    LOG_FILE_INFO("LOGINFO"),
    MAP("MAP"),
    ANDROID_BUILD("ABUILD"),
    ANDROID_SETTINGS("ASETTINGS"),
    ANDROID_INIT_LOCATION("AINIT"),
    ANDROID_TAP_LOCATION("ATAP"),
    ANDROID_NAV_LOCATION("ANAV"),
    IOS_INIT_LOCATION("IINIT"),
    IOS_TAP_LOCATION("ITAP"),
    IOS_NAV_LOCATION("INAV"),
    ANDROID_HEADING("AHEADING"),
    ANDROID_NAVFILTER_HEADING("ANAVHEADING"),
    ANDROID_MOTION_HEADING("AMOTIONHEADING"),
    ANDROID_HEADING_SWITCHER("AHEADINGSWITCHER"),
    ANDROID_MOTION_STATE("AMOTION"),
    ANDROID_SENSOR_POWER_MODE("APOWER"),
    ANDROID_WIFI_SCAN("AWIFISCAN"),
    ANDROID_BLE_SCAN("ABLESCAN"),
    ANDROID_GENERIC_BLE("AGENBLE"),
    ANDROID_IBEACON("AIBEACON"),
    ANDROID_SENIONBEACON("ASENIONBEACON"),
    ANDROID_RAW_BLE("ARAWBLE"),
    ANDROID_EDDYSTONE("ANDROID_EDDYSTONE"),
    IOS_IBEACON_SCAN("IBLESCAN"),
    /**
     * Shares its label with IOS_IBEACON_SCAN just above, so fromLabel("IBLESCAN") in any letter
     * case always returns IOS_IBEACON_SCAN, the earlier constant, and never this one.
     */
    IOS_BLE_SCAN("IBLESCAN"),
    IOS_GENERIC_BLE("IGENBLE"),
    IOS_IBEACON("IIBEACON"),
    IOS_SENIONBEACON("ISENIONBEACON"),
    IOS_EDDYSTONE("IOS_EDDYSTONE"),
    IOS_MOTION_HEADING("IMOTIONHEADING"),
    IOS_NAVFILTER_HEADING("INAVHEADING"),
    IOS_HEADING_SWITCHER("IHEADINGSWITCHER"),
    ANDROID_USER_SURVEY("ASURVEY"),
    IOS_USER_SURVEY("ISURVEY"),
    /**
     * Catch-all returned by fromLabel when no label matches; it also matches its own label
     * "UNKNOWN".
     */
    UNKNOWN("UNKNOWN");

    private final String label;

    LogRecordType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose label matches
     * ignoring case, so "aacc" gives ANDROID_ACCELEROMETER. No match and a null label
     * (equalsIgnoreCase(null) is false) both give UNKNOWN rather than an exception.
     */
    public static LogRecordType fromLabel(String label) {
        for (LogRecordType type : values()) {
            if (type.getLabel().equalsIgnoreCase(label)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
