package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.JsonField;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonModel;

public class MoveSuggestedBeaconDTO implements JsonModel {

    /**
     * The JSON key is "suggestedBeaconId", not the field name. Renaming the field leaves the wire
     * name unchanged.
     */
    @JsonField(name = "suggestedBeaconId")
    public String suggestedPlacementId;

    @JsonField(name = "location")
    public SLCoordinate3DDTO location;

    @JsonField(name = "sliVersionId")
    public String sliVersionId;
}
