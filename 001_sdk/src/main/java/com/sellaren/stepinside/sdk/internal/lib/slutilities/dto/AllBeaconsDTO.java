package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.JsonField;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonParser;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonSerializer;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonStringifier;

import java.util.List;

/**
 * sellarenBeacon in each placement is declared as the base SellarenBeaconDTO. The parsers below
 * therefore register type locators that pick the subclass from its sellarenBeaconType value.
 */
public class AllBeaconsDTO {

    @JsonField(name = "installedBeacons")
    public List<BeaconPlacementDTO> installedBeacons;

    @JsonField(name = "estimatedBeacons")
    public List<BeaconPlacementDTO> estimatedBeacons;

    @JsonField(name = "suggestedBeacons")
    public List<SuggestedBeaconPlacementDTO> suggestedBeacons;


    public static class Converter extends JsonSerializer<AllBeaconsDTO> {

        @Override
        public String serialize(AllBeaconsDTO object) {
            // Leaves every property matching *.class out of the JSON. Every Converter in this
            // package uses the same exclusion.
            JsonStringifier stringifier = new JsonStringifier().withExclusions(new String[]{"*.class"});
            return stringifier.toJson(object);
        }

        @Override
        public String serializeList(List<AllBeaconsDTO> objects) {
            JsonStringifier jstringifier = new JsonStringifier().withExclusions(new String[]{"*.class"});
            return jstringifier.toJson(objects);
        }

        @Override
        public AllBeaconsDTO deserialize(String data) {
            // Each list adds a values segment to the path. No locator is registered for
            // suggestedBeacons.
            JsonParser<AllBeaconsDTO> jparser = new JsonParser<AllBeaconsDTO>()
                    .withTypeLocator("installedBeacons.values.sellarenBeacon",
                            SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .withTypeLocator("estimatedBeacons.values.sellarenBeacon",
                            SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"));
            return jparser.fromJson(data, AllBeaconsDTO.class);
        }

        @Override
        public List<AllBeaconsDTO> deserializeList(String data) {
            // listOf puts the top-level elements under values, so every nested path gains a
            // leading values segment.
            JsonParser<List<AllBeaconsDTO>> jparser = new JsonParser<List<AllBeaconsDTO>>()
                    .listOf("values", AllBeaconsDTO.class)
                    .withTypeLocator("values.installedBeacons.values.sellarenBeacon",
                            SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .withTypeLocator("values.estimatedBeacons.values.sellarenBeacon",
                            SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"));
            return jparser.fromJsonList(data);
        }
    }
}
