package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.JsonField;

/**
 * Has no Converter of its own; it is parsed as an element of BeaconServerDataListDTO.beaconList,
 * which registers the sellarenBeacon locator. Every field is boxed and may be null.
 */
public final class BeaconServerDataDTO {

    @JsonField(name = "dataTime")
    public Long dataTime;

    @JsonField(name = "location")
    public SLCoordinate3DDTO location;

    @JsonField(name = "uncertaintyRadius")
    public Double uncertaintyRadius;

    @JsonField(name = "heading")
    public Double heading;

    @JsonField(name = "sellarenBeacon")
    public SellarenBeaconDTO sellarenBeacon;

    @JsonField(name = "sensorPowerMode")
    public SensorPowerModeEnumDTO sensorPowerMode;

    @JsonField(name = "rssi")
    public Double rssi;

    @JsonField(name = "voltage")
    public Double voltage;

    @JsonField(name = "temperature")
    public Double temperature;

    /**
     * A Byte holds only -128 to 127. ExtendedBeaconPlacementDTO keeps firmwareVersion as an
     * Integer.
     */
    @JsonField(name = "observedFirmwareVersion")
    public Byte observedFirmwareVersion;

    @JsonField(name = "mode")
    public String mode;

    @JsonField(name = "settings")
    public BeaconSettingStatusesDTO settings;

    public enum SensorPowerModeEnumDTO {
        @JsonField(name = "FOREGROUND")
        FOREGROUND,

        @JsonField(name = "BACKGROUND_HIGH")
        BACKGROUND_HIGH,

        @JsonField(name = "BACKGROUND_LOW")
        BACKGROUND_LOW,

        @JsonField(name = "BACKGROUND_SLEEP")
        BACKGROUND_SLEEP,

        @JsonField(name = "BACKGROUND")
        BACKGROUND;
    }
}
