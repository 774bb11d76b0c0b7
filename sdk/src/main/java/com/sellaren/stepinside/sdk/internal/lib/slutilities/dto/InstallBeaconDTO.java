/*
 * Describes a beacon installation: the beacon, its location, the sli and slnr version ids and a
 * suggested placement id. The nested Converter reads and writes it as JSON.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.JsonSerializer;
import flexjson.JSON;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonModel;
import flexjson.JSONDeserializer;
import flexjson.JSONSerializer;

import java.util.List;

public class InstallBeaconDTO implements JsonModel {
    /**
     * Polymorphic field. Parsing picks BeaconV1DTO or BeaconV2DTO from the "sellarenBeaconType"
     * value inside this object.
     */
    @JSON(name = "sellarenBeacon")
    public SellarenBeaconDTO sellarenBeacon;
    @JSON(name = "location")
    public SLCoordinate3DDTO location;

    @JSON(name = "sliVersionId")
    public String sliVersionId;
    @JSON(name = "slnrVersionId")
    public String slnrVersionId;

    @JSON(name = "suggestedPlacementId")
    public String suggestedPlacementId;

    public static class Converter extends JsonSerializer<InstallBeaconDTO> {

        @Override
        public String serialize(InstallBeaconDTO object) {
            // Leaving out "*.class" means the output has no class hints, so reading it back
            // depends on the sellarenBeaconType key inside sellarenBeacon.
            return new JSONSerializer()
                    .exclude(new String[]{"*.class"})
                    .serialize(object);
        }

        @Override
        public String serializeList(List<InstallBeaconDTO> objects) {
            return new JSONSerializer()
                    .exclude(new String[]{"*.class"})
                    .serialize(objects);
        }

        @Override
        public InstallBeaconDTO deserialize(String jsonString) {
            // The target class is passed as the second argument, so the root needs no class hint.
            // Only sellarenBeacon needs a locator, because its declared type is the base class.
            return (InstallBeaconDTO) new JSONDeserializer<InstallBeaconDTO>()
                    .use("sellarenBeacon", SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .deserialize(jsonString, InstallBeaconDTO.class);
        }

        @Override
        public List<InstallBeaconDTO> deserializeList(String jsonString) {
            // Array elements are addressed under flexjson's "values" path, so both the element
            // class and its beacon locator carry that prefix.
            return (List<InstallBeaconDTO>) new JSONDeserializer<InstallBeaconDTO>()
                    .use("values", InstallBeaconDTO.class)
                    .use("values.sellarenBeacon", SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .deserialize(jsonString);
        }

    }
}
