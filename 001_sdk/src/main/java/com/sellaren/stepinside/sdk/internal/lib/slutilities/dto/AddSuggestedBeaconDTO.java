package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.JsonField;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonModel;

/**
 * Holds only a location and two version ids. Unlike most DTOs in this package, it has no
 * Converter.
 */
public class AddSuggestedBeaconDTO implements JsonModel {

    @JsonField(name = "location")
    public SLCoordinate3DDTO location;

    @JsonField(name = "sliVersionId")
    public String sliVersionId;

    @JsonField(name = "slnrVersionId")
    public String slnrVersionId;
}
