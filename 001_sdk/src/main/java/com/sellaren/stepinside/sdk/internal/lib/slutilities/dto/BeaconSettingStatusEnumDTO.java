package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.JsonField;

/**
 * Tri-state: UNKNOWN is separate from DISABLED and does not mean off.
 */
public enum BeaconSettingStatusEnumDTO {

    @JsonField(name = "UNKNOWN")
    UNKNOWN,

    @JsonField(name = "DISABLED")
    DISABLED,

    @JsonField(name = "ENABLED")
    ENABLED
}
