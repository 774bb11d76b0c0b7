/*
 * Four setting statuses, each a BeaconSettingStatusEnumDTO left null when its key is absent; it
 * has no Converter and appears nested as knownSettings or settings.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import flexjson.JSON;

public final class BeaconSettingStatusesDTO {

    @JSON(name = "iosWakeUpMessageStatus")
    public BeaconSettingStatusEnumDTO iosWakeUpMessageStatus;

    @JSON(name = "ibeaconMessageStatus")
    public BeaconSettingStatusEnumDTO ibeaconMessageStatus;

    @JSON(name = "rotatingIdStatus")
    public BeaconSettingStatusEnumDTO rotatingIdStatus;

    @JSON(name = "nameMessageStatus")
    public BeaconSettingStatusEnumDTO nameMessageStatus;
}
