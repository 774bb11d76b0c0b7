/*
 * JSON form of a point: latitude, longitude and an integer floor number.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import flexjson.JSON;

public class SLCoordinate3DDTO {
    @JSON(name = "latitude")
    public double latitude;
    @JSON(name = "longitude")
    public double longitude;
    @JSON(name = "floorNr")
    public int floorNr;
}
