package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.JsonField;

/**
 * Each constant's JSON name is set explicitly and equals the constant name.
 */
public enum BeaconBatteryStatusDTO {

    @JsonField(name = "UNKNOWN")
    UNKNOWN,

    @JsonField(name = "OK")
    OK,

    @JsonField(name = "WARNING")
    WARNING
}
