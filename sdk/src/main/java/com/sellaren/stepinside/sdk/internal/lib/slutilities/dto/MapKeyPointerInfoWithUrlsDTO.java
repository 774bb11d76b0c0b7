/*
 * JSON-bound record of a map key with its sli and slnr version ids, the sliUrl, slnrUrl and
 * slnrBinaryUrl strings, and key data.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import flexjson.JSON;

public class MapKeyPointerInfoWithUrlsDTO {
    @JSON(name = "mapKey")
    public String mapKey;

    @JSON(name = "sliVersionId")
    public String sliVersionId;
    @JSON(name = "slnrVersionId")
    public String slnrVersionId;

    @JSON(name = "sliUrl")
    public String sliUrl;
    @JSON(name = "slnrUrl")
    public String slnrUrl;
    @JSON(name = "slnrBinaryUrl")
    public String slnrBinaryUrl;

    @JSON(name = "data")
    public MapKeyDataDTO data;
}
