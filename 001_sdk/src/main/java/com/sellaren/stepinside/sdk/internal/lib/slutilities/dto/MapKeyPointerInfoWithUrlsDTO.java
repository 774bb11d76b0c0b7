package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.JsonField;

/**
 * Map key with its sli and slnr version ids, their URLs, an slnr binary URL and its key data.
 */
public class MapKeyPointerInfoWithUrlsDTO {
    @JsonField(name = "mapKey")
    public String mapKey;

    @JsonField(name = "sliVersionId")
    public String sliVersionId;
    @JsonField(name = "slnrVersionId")
    public String slnrVersionId;

    @JsonField(name = "sliUrl")
    public String sliUrl;
    @JsonField(name = "slnrUrl")
    public String slnrUrl;
    @JsonField(name = "slnrBinaryUrl")
    public String slnrBinaryUrl;

    @JsonField(name = "data")
    public MapKeyDataDTO data;
}
