package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import flexjson.JSON;

/**
 * Has no Converter of its own; it is parsed as an element of BeaconServerDataListDTO.beaconList,
 * which registers the sellarenBeacon locator. Every field is boxed and may be null.
 */
public final class BeaconServerDataDTO {

    @JSON(name = "dataTime")
    public Long dataTime;

    @JSON(name = "location")
    public SLCoordinate3DDTO location;

    @JSON(name = "uncertaintyRadius")
    public Double uncertaintyRadius;

    @JSON(name = "heading")
    public Double heading;

    @JSON(name = "sellarenBeacon")
    public SellarenBeaconDTO sellarenBeacon;

    @JSON(name = "sensorPowerMode")
    public SensorPowerModeEnumDTO sensorPowerMode;

    @JSON(name = "rssi")
    public Double rssi;

    @JSON(name = "voltage")
    public Double voltage;

    @JSON(name = "temperature")
    public Double temperature;

    /**
     * A Byte holds only -128 to 127. ExtendedBeaconPlacementDTO keeps firmwareVersion as an
     * Integer.
     */
    @JSON(name = "observedFirmwareVersion")
    public Byte observedFirmwareVersion;

    @JSON(name = "mode")
    public String mode;

    @JSON(name = "settings")
    public BeaconSettingStatusesDTO settings;

    public enum SensorPowerModeEnumDTO {
        @JSON(name = "FOREGROUND")
        FOREGROUND,

        @JSON(name = "BACKGROUND_HIGH")
        BACKGROUND_HIGH,

        @JSON(name = "BACKGROUND_LOW")
        BACKGROUND_LOW,

        @JSON(name = "BACKGROUND_SLEEP")
        BACKGROUND_SLEEP,

        @JSON(name = "BACKGROUND")
        BACKGROUND;
    }
}
