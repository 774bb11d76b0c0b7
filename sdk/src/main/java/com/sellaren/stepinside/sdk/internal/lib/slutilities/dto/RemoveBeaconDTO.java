/*
 * Carries a beacon removal to and from JSON. The nested Converter excludes class hints when
 * writing. When reading, it rebuilds sellarenBeacon through the locator from
 * SellarenBeaconTypeEnumDTO.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.JsonSerializer;
import flexjson.JSON;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonModel;
import flexjson.JSONDeserializer;
import flexjson.JSONSerializer;

import java.util.List;

/**
 * Identifies the beacon to remove through the polymorphic sellarenBeacon and the sli and slnr
 * version ids. It carries no location.
 */
public class RemoveBeaconDTO implements JsonModel {
    @JSON(name = "sellarenBeacon")
    public SellarenBeaconDTO sellarenBeacon;

    @JSON(name = "sliVersionId")
    public String sliVersionId;
    @JSON(name = "slnrVersionId")
    public String slnrVersionId;

    public static class Converter extends JsonSerializer<RemoveBeaconDTO> {

        @Override
        public String serialize(RemoveBeaconDTO object) {
            // Without the "*.class" exclusion, flexjson would add class-name properties. With it,
            // the sellarenBeaconType value is the only subtype marker.
            return new JSONSerializer()
                    .exclude(new String[]{"*.class"})
                    .serialize(object);
        }

        @Override
        public String serializeList(List<RemoveBeaconDTO> objects) {
            // The same exclusion applies to a list, which is written as a top-level JSON array.
            return new JSONSerializer()
                    .exclude(new String[]{"*.class"})
                    .serialize(objects);
        }

        @Override
        public RemoveBeaconDTO deserialize(String jsonString) {
            // The sellarenBeacon subclass comes from its "sellarenBeaconType" value. A single object
            // is parsed without a root key.
            return (RemoveBeaconDTO) new JSONDeserializer<RemoveBeaconDTO>()
                    .use("sellarenBeacon", SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .deserialize(jsonString, RemoveBeaconDTO.class);
        }

        @Override
        public List<RemoveBeaconDTO> deserializeList(String jsonString) {
            // Top-level array elements live under the "values" path, so the element class and the
            // beacon locator are both bound there.
            return (List<RemoveBeaconDTO>) new JSONDeserializer<RemoveBeaconDTO>()
                    .use("values", RemoveBeaconDTO.class)
                    .use("values.sellarenBeacon", SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .deserialize(jsonString);
        }

    }
}
