/*
 * Identifies a first-version beacon by uuid, minor and major and sets its type tag to BEACON_V1
 * when it is built. Equality and hashing use only those three fields.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.SerializedName;

public class BeaconV1DTO extends SellarenBeaconDTO {

    @SerializedName(name="uuid") public String uuid;

    @SerializedName(name="minor") public int minor;

    @SerializedName(name="major") public int major;


    public BeaconV1DTO() {
        // Sets the inherited type field, so an instance made by this constructor reports BEACON_V1
        // with no further setup.
        this.sellarenBeaconType = SellarenBeaconTypeEnumDTO.BEACON_V1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass comparison, an object of any other class is never equal, even
        // when its fields match.
        if (o == null || getClass() != o.getClass()) return false;

        BeaconV1DTO that = (BeaconV1DTO) o;

        if (minor != that.minor) return false;
        if (major != that.major) return false;
        return uuid != null ? uuid.equals(that.uuid) : that.uuid == null;

    }

    @Override
    public int hashCode() {
        // Example: uuid null, minor 2 and major 3 give 0, then 31*0+2 = 2, then 31*2+3 = 65.
        int result = uuid != null ? uuid.hashCode() : 0;
        result = 31 * result + minor;
        result = 31 * result + major;
        return result;
    }

    @Override
    public String toString() {
        return "BeaconV1DTO{" +
                "uuid='" + uuid + '\'' +
                ", minor=" + minor +
                ", major=" + major +
                '}';
    }
}
