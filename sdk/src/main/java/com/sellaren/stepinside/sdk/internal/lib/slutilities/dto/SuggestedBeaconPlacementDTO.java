/*
 * A suggested beacon placement with its id, location and a long serverUpdateTime. The nested
 * Converter maps it to and from JSON; it has no polymorphic fields.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.JsonSerializer;
import flexjson.JSON;
import flexjson.JSONDeserializer;
import flexjson.JSONSerializer;

import java.util.List;

public class SuggestedBeaconPlacementDTO {

    @JSON(name = "suggestedPlacementId")
    public String suggestedPlacementId;

    @JSON(name = "location")
    public SLCoordinate3DDTO location;

    @JSON(name = "serverUpdateTime")
    public long serverUpdateTime;

    public static class Converter extends JsonSerializer<SuggestedBeaconPlacementDTO> {

        @Override
        public String serialize(SuggestedBeaconPlacementDTO object) {
            // Excluding "*.class" keeps class names out of the output, as in the other converters.
            return new JSONSerializer()
                    .exclude(new String[]{"*.class"})
                    .serialize(object);
        }

        @Override
        public String serializeList(List<SuggestedBeaconPlacementDTO> objects) {
            return new JSONSerializer()
                    .exclude(new String[]{"*.class"})
                    .serialize(objects);
        }

        @Override
        public SuggestedBeaconPlacementDTO deserialize(String jsonString) {
            // No use() bindings are needed: the root class comes from the second argument, and
            // location has a concrete declared type.
            return (SuggestedBeaconPlacementDTO) new JSONDeserializer<SuggestedBeaconPlacementDTO>()
                    .deserialize(jsonString, SuggestedBeaconPlacementDTO.class);
        }

        @Override
        public List<SuggestedBeaconPlacementDTO> deserializeList(String jsonString) {
            // Elements of a top-level array sit under the "values" path, so only that path needs
            // its class bound.
            return (List<SuggestedBeaconPlacementDTO>) new JSONDeserializer<SuggestedBeaconPlacementDTO>()
                    .use("values", SuggestedBeaconPlacementDTO.class)
                    .deserialize(jsonString);
        }

    }


}
