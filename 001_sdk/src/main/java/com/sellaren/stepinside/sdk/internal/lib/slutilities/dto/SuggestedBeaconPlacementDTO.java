package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.JsonConverter;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonField;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonParser;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonSerializer;

import java.util.List;

/**
 * Has no polymorphic field, so neither deserialize path needs a type locator.
 */
public class SuggestedBeaconPlacementDTO {

    @JsonField(name = "suggestedPlacementId")
    public String suggestedPlacementId;

    @JsonField(name = "location")
    public SLCoordinate3DDTO location;

    @JsonField(name = "serverUpdateTime")
    public long serverUpdateTime;

    public static class Converter extends JsonConverter<SuggestedBeaconPlacementDTO> {

        @Override
        public String serialize(SuggestedBeaconPlacementDTO object) {
            // Excluding "*.class" keeps getClass() output out of the JSON.
            return new JsonSerializer()
                    .withExclusions(new String[]{"*.class"})
                    .toJson(object);
        }

        @Override
        public String serializeList(List<SuggestedBeaconPlacementDTO> objects) {
            return new JsonSerializer()
                    .withExclusions(new String[]{"*.class"})
                    .toJson(objects);
        }

        @Override
        public SuggestedBeaconPlacementDTO deserialize(String jsonString) {
            // A single object needs no root key; the class is passed straight to parse.
            return (SuggestedBeaconPlacementDTO) new JsonParser<SuggestedBeaconPlacementDTO>()
                    .parse(jsonString, SuggestedBeaconPlacementDTO.class);
        }

        @Override
        public List<SuggestedBeaconPlacementDTO> deserializeList(String jsonString) {
            // The list form expects the array under "values".
            return (List<SuggestedBeaconPlacementDTO>) new JsonParser<SuggestedBeaconPlacementDTO>()
                    .withRootKey("values", SuggestedBeaconPlacementDTO.class)
                    .parse(jsonString);
        }

    }


}
