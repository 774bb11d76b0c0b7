/*
 * Identifies a second-version beacon by a beacon id plus uuid, minor and major, any of which may
 * be null. It tags itself BEACON_V2 when built and bases equality and hashing on those four
 * fields.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.SerializedName;

public class BeaconV2DTO extends SellarenBeaconDTO{

    @SerializedName(name="sellarenBeaconId") public String sellarenBeaconId;

    @SerializedName(name="uuid") public String uuid;

    /**
     * A boxed Integer, unlike the int in BeaconV1DTO, so minor and major can be null.
     */
    @SerializedName(name="minor") public Integer minor;

    @SerializedName(name="major") public Integer major;


    public BeaconV2DTO() {
        this.sellarenBeaconType = SellarenBeaconTypeEnumDTO.BEACON_V2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An object of any other class, subclasses included, is never equal to this one.
        if (o == null || getClass() != o.getClass()) return false;

        BeaconV2DTO that = (BeaconV2DTO) o;

        // All four fields may be null, and two nulls compare equal. sellarenBeaconType takes no part
        // in equality.
        if (sellarenBeaconId != null ? !sellarenBeaconId.equals(that.sellarenBeaconId) : that.sellarenBeaconId != null)
            return false;
        if (uuid != null ? !uuid.equals(that.uuid) : that.uuid != null) return false;
        if (minor != null ? !minor.equals(that.minor) : that.minor != null) return false;
        return major != null ? major.equals(that.major) : that.major == null;

    }

    @Override
    public int hashCode() {
        // Null fields hash as 0, and the fields are hashed in the same order equals checks them.
        // Example: with only minor = 5 set, the steps give 0, 0, 31*0+5 = 5, then 31*5+0 = 155.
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
