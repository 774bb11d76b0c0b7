/*
 * Lists a beacon's battery states, UNKNOWN, OK and WARNING, each serialized under its own constant
 * name.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.SerializedName;

public enum BeaconBatteryStatusDTO {

    @SerializedName(name="UNKNOWN") UNKNOWN,
    @SerializedName(name="OK") OK,
    @SerializedName(name="WARNING") WARNING;
}
