/*
 * Carries a suggested beacon placement plus two version ids, and its Converter turns one object or
 * a list to and from JSON with flexjson. Each method builds a fresh serializer or parser, so calls
 * share no state and need no order.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import flexjson.JSON;
import flexjson.JSONDeserializer;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonSerializer;
import flexjson.JSONSerializer;

import java.util.List;

/**
 * Adds the two version ids to SuggestedBeaconPlacementDTO. Its parsers register no type locator,
 * matching the suggestedBeacons lists elsewhere.
 */
public class ExtendedSuggestedBeaconPlacementDTO extends SuggestedBeaconPlacementDTO {

    /**
     * Plain Strings, so each stays null unless set or present in the parsed JSON.
     */
    @JSON(name = "sliVersionId")
    public String sliVersionId;

    @JSON(name = "slnrVersionId")
    public String slnrVersionId;


    public static class Converter extends JsonSerializer<ExtendedSuggestedBeaconPlacementDTO> {

        @Override
        public String serialize(ExtendedSuggestedBeaconPlacementDTO object) {
            // Excluding *.class keeps the Java class name out of the output.
            JSONSerializer stringifier = new JSONSerializer().exclude(new String[]{"*.class"});
            return stringifier.serialize(object);
        }

        @Override
        public String serializeList(List<ExtendedSuggestedBeaconPlacementDTO> objects) {
            JSONSerializer jstringifier = new JSONSerializer().exclude(new String[]{"*.class"});
            return jstringifier.serialize(objects);
        }

        @Override
        public ExtendedSuggestedBeaconPlacementDTO deserialize(String data) {
            // Plain parser with no type locator.
            JSONDeserializer<ExtendedSuggestedBeaconPlacementDTO> jparser = new JSONDeserializer<>();
            // The root type is passed in here, so the JSON needs no class hint.
            return jparser.deserialize(data, ExtendedSuggestedBeaconPlacementDTO.class);
        }

        @Override
        public List<ExtendedSuggestedBeaconPlacementDTO> deserializeList(String data) {
            // Array elements are addressed under values.
            JSONDeserializer<List<ExtendedSuggestedBeaconPlacementDTO>> jparser = new JSONDeserializer<List<ExtendedSuggestedBeaconPlacementDTO>>()
                    .use("values", ExtendedSuggestedBeaconPlacementDTO.class);
            // Without the values mapping, flexjson would return each element as a map rather than
            // this class.
            return jparser.deserialize(data);
        }
    }
}
