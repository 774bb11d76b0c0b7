/*
 * Holds one beacon data record: time, position with an uncertainty radius and heading, the beacon
 * itself, signal and sensor readings, a mode string and the beacon's setting statuses. It has no
 * converter of its own. BeaconServerDataListDTO's Converter handles it as an element of
 * beaconList.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.SerializedName;

public final class BeaconServerDataDTO {

    @SerializedName(name="dataTime") public Long dataTime;

    @SerializedName(name="location") public SLCoordinate3DDTO location;

    @SerializedName(name="uncertaintyRadius") public Double uncertaintyRadius;

    @SerializedName(name="heading") public Double heading;

    /**
     * Polymorphic: its subclass is chosen only by a type locator that an enclosing Converter
     * registers.
     */
    @SerializedName(name="sellarenBeacon") public SellarenBeaconDTO sellarenBeacon;

    @SerializedName(name="sensorPowerMode") public SensorPowerModeEnumDTO sensorPowerMode;

    @SerializedName(name="rssi") public Double rssi;

    @SerializedName(name="voltage") public Double voltage;

    @SerializedName(name="temperature") public Double temperature;

    /**
     * A boxed Byte, so it holds -128 to 127 or null.
     */
    @SerializedName(name="observedFirmwareVersion") public Byte observedFirmwareVersion;

    @SerializedName(name="mode") public String mode;

    @SerializedName(name="settings") public BeaconSettingStatusesDTO settings;

    public enum SensorPowerModeEnumDTO {
        @SerializedName(name="FOREGROUND") FOREGROUND,
        @SerializedName(name="BACKGROUND_HIGH") BACKGROUND_HIGH,
        @SerializedName(name="BACKGROUND_LOW") BACKGROUND_LOW,
        @SerializedName(name="BACKGROUND_SLEEP") BACKGROUND_SLEEP,
        @SerializedName(name="BACKGROUND") BACKGROUND;
    }
}
