package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import flexjson.JSON;

/**
 * Each constant's JSON name is set explicitly and equals the constant name.
 */
public enum BeaconBatteryStatusDTO {

    @JSON(name = "UNKNOWN")
    UNKNOWN,

    @JSON(name = "OK")
    OK,

    @JSON(name = "WARNING")
    WARNING
}
