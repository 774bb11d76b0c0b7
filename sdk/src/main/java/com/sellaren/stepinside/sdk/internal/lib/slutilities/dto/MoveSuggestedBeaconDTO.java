/*
 * Moves a suggested placement to a new location for one sli version.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import flexjson.JSON;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonModel;

public class MoveSuggestedBeaconDTO implements JsonModel {

    /**
     * Written and read under the JSON key "suggestedBeaconId", not under the field's own name.
     */
    @JSON(name = "suggestedBeaconId")
    public String suggestedPlacementId;

    @JSON(name = "location")
    public SLCoordinate3DDTO location;

    @JSON(name = "sliVersionId")
    public String sliVersionId;
}
