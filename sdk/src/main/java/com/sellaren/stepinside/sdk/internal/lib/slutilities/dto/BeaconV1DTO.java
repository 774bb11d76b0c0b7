/*
 * Beacon identified by uuid, minor and major, which its constructor tags as BEACON_V1, so the type
 * field matches the class on every instance built through it.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import flexjson.JSON;

public class BeaconV1DTO extends SellarenBeaconDTO {

    @JSON(name = "uuid")
    public String uuid;

    @JSON(name = "minor")
    public int minor;

    @JSON(name = "major")
    public int major;

    public BeaconV1DTO() {
        this.sellarenBeaconType = SellarenBeaconTypeEnumDTO.BEACON_V1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass check, a BeaconV1DTO never equals an instance of a subclass or
        // of another beacon type.
        if (o == null || getClass() != o.getClass()) return false;

        BeaconV1DTO that = (BeaconV1DTO) o;

        if (minor != that.minor) return false;
        if (major != that.major) return false;
        return uuid != null ? uuid.equals(that.uuid) : that.uuid == null;
    }

    @Override
    public int hashCode() {
        // Example: null uuid, minor 2 and major 3 give 0, then 31*0+2=2, then 31*2+3=65.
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
