package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.JsonField;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonParser;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonSerializer;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonStringifier;

import java.util.List;

/**
 * Inherits every BeaconPlacementDTO field, including the polymorphic sellarenBeacon, so its parsers
 * still need the sellarenBeacon locator.
 */
public class ExtendedBeaconPlacementDTO extends BeaconPlacementDTO {

    /**
     * Same pair of version ids as in AddSuggestedBeaconDTO.
     */
    @JsonField(name = "sliVersionId")
    public String sliVersionId;

    @JsonField(name = "slnrVersionId")
    public String slnrVersionId;

    @JsonField(name = "suggestedBeaconPlacementId")
    public String suggestedBeaconPlacementId;

    @JsonField(name = "knownSettings")
    public BeaconSettingStatusesDTO knownSettings;

    /**
     * Integer here, whereas BeaconServerDataDTO carries observedFirmwareVersion as a Byte.
     */
    @JsonField(name = "firmwareVersion")
    public Integer firmwareVersion;

    @JsonField(name = "mode")
    public String mode;


    public static class Converter extends JsonSerializer<ExtendedBeaconPlacementDTO> {

        @Override
        public String serialize(ExtendedBeaconPlacementDTO object) {
            JsonStringifier stringifier = new JsonStringifier().withExclusions(new String[]{"*.class"});
            return stringifier.toJson(object);
        }

        @Override
        public String serializeList(List<ExtendedBeaconPlacementDTO> objects) {
            JsonStringifier jstringifier = new JsonStringifier().withExclusions(new String[]{"*.class"});
            return jstringifier.toJson(objects);
        }

        @Override
        public ExtendedBeaconPlacementDTO deserialize(String data) {
            // Same locator as in BeaconPlacementDTO.Converter; keep the two in step.
            JsonParser<ExtendedBeaconPlacementDTO> jparser = new JsonParser<ExtendedBeaconPlacementDTO>()
                    .withTypeLocator("sellarenBeacon",
                            SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"));
            return jparser.fromJson(data, ExtendedBeaconPlacementDTO.class);
        }

        @Override
        public List<ExtendedBeaconPlacementDTO> deserializeList(String data) {
            // In a list, the path gains the values prefix from listOf.
            JsonParser<List<ExtendedBeaconPlacementDTO>> jparser = new JsonParser<List<ExtendedBeaconPlacementDTO>>()
                    .listOf("values", ExtendedBeaconPlacementDTO.class)
                    .withTypeLocator("values.sellarenBeacon",
                            SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"));
            return jparser.fromJsonList(data);
        }
    }
}
