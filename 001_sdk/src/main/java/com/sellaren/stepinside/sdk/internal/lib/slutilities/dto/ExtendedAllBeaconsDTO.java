package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.JsonField;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonParser;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonSerializer;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonStringifier;

import java.util.List;

/**
 * Adds formatVersion, mapId and creationTime to the three lists, with Extended element types. It
 * does not extend AllBeaconsDTO, so a change to one class does not carry over to the other.
 */
public class ExtendedAllBeaconsDTO {

    @JsonField(name = "formatVersion")
    public Integer formatVersion;

    @JsonField(name = "mapId")
    public String mapId;

    @JsonField(name = "creationTime")
    public Long creationTime;

    @JsonField(name = "installedBeacons")
    public List<ExtendedBeaconPlacementDTO> installedBeacons;

    @JsonField(name = "estimatedBeacons")
    public List<ExtendedBeaconPlacementDTO> estimatedBeacons;

    @JsonField(name = "suggestedBeacons")
    public List<ExtendedSuggestedBeaconPlacementDTO> suggestedBeacons;


    public static class Converter extends JsonSerializer<ExtendedAllBeaconsDTO> {

        @Override
        public String serialize(ExtendedAllBeaconsDTO object) {
            JsonStringifier stringifier = new JsonStringifier().withExclusions(new String[]{"*.class"});
            return stringifier.toJson(object);
        }

        @Override
        public String serializeList(List<ExtendedAllBeaconsDTO> objects) {
            JsonStringifier jstringifier = new JsonStringifier().withExclusions(new String[]{"*.class"});
            return jstringifier.toJson(objects);
        }

        @Override
        public ExtendedAllBeaconsDTO deserialize(String data) {
            // The element types inherit sellarenBeacon from BeaconPlacementDTO, so the same locators
            // as in AllBeaconsDTO apply. suggestedBeacons get none.
            JsonParser<ExtendedAllBeaconsDTO> jparser = new JsonParser<ExtendedAllBeaconsDTO>()
                    .withTypeLocator("installedBeacons.values.sellarenBeacon",
                            SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .withTypeLocator("estimatedBeacons.values.sellarenBeacon",
                            SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"));
            return jparser.fromJson(data, ExtendedAllBeaconsDTO.class);
        }

        @Override
        public List<ExtendedAllBeaconsDTO> deserializeList(String data) {
            // Each list level adds a values segment to the paths.
            JsonParser<List<ExtendedAllBeaconsDTO>> jparser = new JsonParser<List<ExtendedAllBeaconsDTO>>()
                    .listOf("values", ExtendedAllBeaconsDTO.class)
                    .withTypeLocator("values.installedBeacons.values.sellarenBeacon",
                            SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .withTypeLocator("values.estimatedBeacons.values.sellarenBeacon",
                            SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"));
            return jparser.fromJsonList(data);
        }
    }
}
