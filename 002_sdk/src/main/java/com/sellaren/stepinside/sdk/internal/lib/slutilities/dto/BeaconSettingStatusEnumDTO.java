/*
 * Lists the states a beacon setting can have, UNKNOWN, DISABLED and ENABLED, each serialized under
 * its constant name.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.SerializedName;

public enum BeaconSettingStatusEnumDTO {

    @SerializedName(name="UNKNOWN") UNKNOWN,
    @SerializedName(name="DISABLED") DISABLED,
    @SerializedName(name="ENABLED") ENABLED;
}
