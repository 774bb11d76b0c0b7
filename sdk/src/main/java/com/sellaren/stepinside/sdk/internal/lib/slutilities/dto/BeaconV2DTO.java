package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import flexjson.JSON;

/**
 * Unlike V1, minor and major are boxed and may be null, and sellarenBeaconId is part of identity.
 */
public class BeaconV2DTO extends SellarenBeaconDTO {

    @JSON(name = "sellarenBeaconId")
    public String sellarenBeaconId;

    @JSON(name = "uuid")
    public String uuid;

    @JSON(name = "minor")
    public Integer minor;

    @JSON(name = "major")
    public Integer major;

    public BeaconV2DTO() {
        this.sellarenBeaconType = SellarenBeaconTypeEnumDTO.BEACON_V2;
    }

    /**
     * All four fields are compared null-safely, and two nulls count as equal. sellarenBeaconType is
     * left out, because the getClass check already fixes it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BeaconV2DTO that = (BeaconV2DTO) o;

        if (sellarenBeaconId != null ? !sellarenBeaconId.equals(that.sellarenBeaconId) : that.sellarenBeaconId != null)
            return false;
        if (uuid != null ? !uuid.equals(that.uuid) : that.uuid != null) return false;
        if (minor != null ? !minor.equals(that.minor) : that.minor != null) return false;
        return major != null ? major.equals(that.major) : that.major == null;
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0, so a beacon whose fields are all null hashes to 0.
        int result = sellarenBeaconId != null ? sellarenBeaconId.hashCode() : 0;
        result = 31 * result + (uuid != null ? uuid.hashCode() : 0);
        result = 31 * result + (minor != null ? minor.hashCode() : 0);
        result = 31 * result + (major != null ? major.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BeaconV2DTO{" +
                "sellarenBeaconId='" + sellarenBeaconId + '\'' +
                ", uuid='" + uuid + '\'' +
                ", minor=" + minor +
                ", major=" + major +
                '}';
    }
}
