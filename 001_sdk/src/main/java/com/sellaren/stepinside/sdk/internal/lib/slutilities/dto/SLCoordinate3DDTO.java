package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.JsonField;

/**
 * All fields are primitives, so unset values read 0, and floor 0 looks the same as an absent
 * floor.
 */
public class SLCoordinate3DDTO {
    @JsonField(name = "latitude")
    public double latitude;
    @JsonField(name = "longitude")
    public double longitude;
    @JsonField(name = "floorNr")
    public int floorNr;
}
