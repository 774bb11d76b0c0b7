package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.JsonField;

/**
 * One status per setting. It is used for settings in BeaconServerDataDTO and knownSettings in
 * ExtendedBeaconPlacementDTO. Any field may be null.
 */
public final class BeaconSettingStatusesDTO {

    @JsonField(name = "iosWakeUpMessageStatus")
    public BeaconSettingStatusEnumDTO iosWakeUpMessageStatus;

    @JsonField(name = "ibeaconMessageStatus")
    public BeaconSettingStatusEnumDTO ibeaconMessageStatus;

    @JsonField(name = "rotatingIdStatus")
    public BeaconSettingStatusEnumDTO rotatingIdStatus;

    @JsonField(name = "nameMessageStatus")
    public BeaconSettingStatusEnumDTO nameMessageStatus;
}
