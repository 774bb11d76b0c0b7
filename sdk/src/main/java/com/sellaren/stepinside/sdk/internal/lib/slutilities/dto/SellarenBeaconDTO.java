/*
 * Converts a radio measurement into the matching beacon DTO. Also defines the enum and the
 * flexjson type locator that map a sellarenBeaconType string to BeaconV1DTO or BeaconV2DTO. The
 * converters of the other DTOs call getTypeLocator("sellarenBeaconType"), so their polymorphic
 * sellarenBeacon field is rebuilt from that key.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.Address;
import com.sellaren.stepinside.sdk.internal.obfuscated.GenericWifiId;
import com.sellaren.stepinside.sdk.internal.obfuscated.IBeaconRecord;
import flexjson.JSON;
import com.sellaren.stepinside.sdk.internal.obfuscated.Measurement2;
import flexjson.locators.TypeLocator;
import com.sellaren.stepinside.sdk.internal.obfuscated.SellarenBeaconMeasurement;

/**
 * Base of BeaconV1DTO and BeaconV2DTO. sellarenBeaconType is the key the type locator reads to pick
 * the subclass.
 */
public class SellarenBeaconDTO {
    @JSON(name = "sellarenBeaconType")
    public SellarenBeaconTypeEnumDTO sellarenBeaconType;

    /**
     * Returns null for any address other than BLE_SENIONBEACON or BLE_IBEACON, and a null
     * measurement throws NullPointerException. Only BLE_SENIONBEACON measurements are cast to
     * SellarenBeaconMeasurement, so that address must come with that class.
     */
    public static SellarenBeaconDTO convertRadioMeasurementToDto(Measurement2 radioMeasurementFromPositioning) {
        SellarenBeaconDTO sliBeaconV2DTO = null;
        if(radioMeasurementFromPositioning.getAddress().equals(Address.BLE_SENIONBEACON)) {
            SellarenBeaconMeasurement brpMeasurement = (SellarenBeaconMeasurement) radioMeasurementFromPositioning;
            // V2 adds sellarenBeaconId to the uuid, major and minor that V1 carries.
            BeaconV2DTO dto = new BeaconV2DTO();
            // uuid, major and minor come from the GenericWifiId nested in the beacon id, while
            // sellarenBeaconId is read from the beacon id itself.
            GenericWifiId wifiId = brpMeasurement.getBeaconId().getGenericWifiId();
            dto.sellarenBeaconId = brpMeasurement.getBeaconId().getSellarenBeaconId();
            dto.uuid = wifiId.getUuid();
            dto.minor = wifiId.getMinor();
            dto.major = wifiId.getMajor();
            sliBeaconV2DTO = dto;
        } else if(radioMeasurementFromPositioning.getAddress().equals(Address.BLE_IBEACON)) {
            // An iBeacon record yields its GenericWifiId directly, and no sellarenBeaconId is
            // read, so it maps to the V1 form.
            GenericWifiId wifiId = ((IBeaconRecord) radioMeasurementFromPositioning).getBeaconId();
            BeaconV1DTO dto = new BeaconV1DTO();
            dto.uuid = wifiId.getUuid();
            dto.minor = wifiId.getMinor();
            dto.major = wifiId.getMajor();
            sliBeaconV2DTO = dto;
        }
        return sliBeaconV2DTO;
    }

    /**
     * Each constant's parsingName is the string that both parse and the type locator match
     * against.
     */
    public static enum SellarenBeaconTypeEnumDTO {
        @JSON(name = "BEACON_V1")
        BEACON_V1("BEACON_V1"),
        @JSON(name = "BEACON_V2")
        BEACON_V2("BEACON_V2");
        private final String parsingName;

        SellarenBeaconTypeEnumDTO(String parsingName) {
            this.parsingName = parsingName;
        }

        public String parsingName() {
            return parsingName;
        }

        /**
         * Matches ignoring case, so "beacon_v2" gives BEACON_V2. A null or unknown name matches
         * nothing and throws IllegalArgumentException with no message.
         */
        public static SellarenBeaconTypeEnumDTO parse(String name) {
            for(SellarenBeaconTypeEnumDTO t : values()) {
                if(t.parsingName().equalsIgnoreCase(name)) {
                    return t;
                }
            }
            throw new IllegalArgumentException();
        }

        public static TypeLocator<String> getTypeLocator(String typeLocatorName) {
            // Builds a new locator on each call; it reads the discriminator from the field named
            // typeLocatorName inside the object being parsed.
            TypeLocator<String> retObj = new TypeLocator<String>(typeLocatorName);
            // BEACON_V1 selects BeaconV1DTO and BEACON_V2 selects BeaconV2DTO; no class is
            // registered for any other value.
            retObj.add(BEACON_V1.parsingName(), BeaconV1DTO.class);
            retObj.add(BEACON_V2.parsingName(), BeaconV2DTO.class);
            return retObj;
        }
    }

}
