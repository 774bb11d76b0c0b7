/*
 * Carries a SLCoordinate3DDTO location plus sliVersionId and slnrVersionId strings as public
 * fields; each JSON key matches its field name.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import flexjson.JSON;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonModel;

public class AddSuggestedBeaconDTO implements JsonModel {

    @JSON(name = "location")
    public SLCoordinate3DDTO location;

    @JSON(name = "sliVersionId")
    public String sliVersionId;

    @JSON(name = "slnrVersionId")
    public String slnrVersionId;
}
