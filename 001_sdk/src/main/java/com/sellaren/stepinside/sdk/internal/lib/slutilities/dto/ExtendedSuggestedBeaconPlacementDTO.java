package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.JsonField;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonParser;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonSerializer;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonStringifier;

import java.util.List;

/**
 * Adds the two version ids to SuggestedBeaconPlacementDTO. Its parsers register no type locator,
 * matching the suggestedBeacons lists elsewhere.
 */
public class ExtendedSuggestedBeaconPlacementDTO extends SuggestedBeaconPlacementDTO {

    @JsonField(name = "sliVersionId")
    public String sliVersionId;

    @JsonField(name = "slnrVersionId")
    public String slnrVersionId;


    public static class Converter extends JsonSerializer<ExtendedSuggestedBeaconPlacementDTO> {

        @Override
        public String serialize(ExtendedSuggestedBeaconPlacementDTO object) {
            JsonStringifier stringifier = new JsonStringifier().withExclusions(new String[]{"*.class"});
            return stringifier.toJson(object);
        }

        @Override
        public String serializeList(List<ExtendedSuggestedBeaconPlacementDTO> objects) {
            JsonStringifier jstringifier = new JsonStringifier().withExclusions(new String[]{"*.class"});
            return jstringifier.toJson(objects);
        }

        @Override
        public ExtendedSuggestedBeaconPlacementDTO deserialize(String data) {
            // Plain parser with no type locator.
            JsonParser<ExtendedSuggestedBeaconPlacementDTO> jparser = new JsonParser<>();
            return jparser.fromJson(data, ExtendedSuggestedBeaconPlacementDTO.class);
        }

        @Override
        public List<ExtendedSuggestedBeaconPlacementDTO> deserializeList(String data) {
            // Array elements are addressed under values.
            JsonParser<List<ExtendedSuggestedBeaconPlacementDTO>> jparser = new JsonParser<List<ExtendedSuggestedBeaconPlacementDTO>>()
                    .listOf("values", ExtendedSuggestedBeaconPlacementDTO.class);
            return jparser.fromJsonList(data);
        }
    }
}
