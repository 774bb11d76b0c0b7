/*
 * Groups the status of four beacon settings, each a BeaconSettingStatusEnumDTO under its own key.
 * BeaconServerDataDTO carries it in its settings field.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.SerializedName;

public final class BeaconSettingStatusesDTO {

    @SerializedName(name="iosWakeUpMessageStatus") public BeaconSettingStatusEnumDTO iosWakeUpMessageStatus;

    @SerializedName(name="ibeaconMessageStatus") public BeaconSettingStatusEnumDTO ibeaconMessageStatus;

    @SerializedName(name="rotatingIdStatus") public BeaconSettingStatusEnumDTO rotatingIdStatus;

    @SerializedName(name="nameMessageStatus") public BeaconSettingStatusEnumDTO nameMessageStatus;
}
