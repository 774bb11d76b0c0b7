/*
 * Carries a suggested beacon's three-dimensional location and two version identifiers, each stored
 * under the key named in its SerializedName annotation.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.DtoMarker;
import com.sellaren.stepinside.sdk.internal.obfuscated.SerializedName;

public class AddSuggestedBeaconDTO implements DtoMarker {

    @SerializedName(name="location") public SLCoordinate3DDTO location;

    @SerializedName(name="sliVersionId") public String sliVersionId;

    @SerializedName(name="slnrVersionId") public String slnrVersionId;
}
