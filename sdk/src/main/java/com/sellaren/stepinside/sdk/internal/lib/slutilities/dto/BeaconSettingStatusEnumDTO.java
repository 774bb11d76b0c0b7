package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import flexjson.JSON;

/**
 * Three-state status used by every BeaconSettingStatusesDTO field; JSON names equal constant
 * names.
 */
public enum BeaconSettingStatusEnumDTO {

    @JSON(name = "UNKNOWN")
    UNKNOWN,

    @JSON(name = "DISABLED")
    DISABLED,

    @JSON(name = "ENABLED")
    ENABLED
}
