package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.JsonConverter;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonField;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonModel;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonParser;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonSerializer;

import java.util.List;

/**
 * Same shape as InstallBeaconDTO, but without suggestedPlacementId and with the moveOnImage flag
 * added.
 */
public class MoveBeaconDTO implements JsonModel {

    @JsonField(name = "sellarenBeacon")
    public SellarenBeaconDTO sellarenBeacon;

    @JsonField(name = "location")
    public SLCoordinate3DDTO location;

    @JsonField(name = "sliVersionId")
    public String sliVersionId;
    @JsonField(name = "slnrVersionId")
    public String slnrVersionId;

    /**
     * Starts as true on construction, so callers must set it to false explicitly.
     */
    @JsonField(name = "moveOnImage")
    public boolean moveOnImage = true;

    public static class Converter extends JsonConverter<MoveBeaconDTO> {

        @Override
        public String serialize(MoveBeaconDTO object) {
            return new JsonSerializer()
                    .withExclusions(new String[]{"*.class"})
                    .toJson(object);
        }

        @Override
        public String serializeList(List<MoveBeaconDTO> objects) {
            return new JsonSerializer()
                    .withExclusions(new String[]{"*.class"})
                    .toJson(objects);
        }

        @Override
        public MoveBeaconDTO deserialize(String jsonString) {
            // sellarenBeacon becomes BeaconV1DTO or BeaconV2DTO according to its "sellarenBeaconType"
            // value. A single object has no root key.
            return (MoveBeaconDTO) new JsonParser<MoveBeaconDTO>()
                    .withLocator("sellarenBeacon", SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .parse(jsonString, MoveBeaconDTO.class);
        }

        @Override
        public List<MoveBeaconDTO> deserializeList(String jsonString) {
            // Lists arrive wrapped in "values", so the locator path needs the same prefix.
            return (List<MoveBeaconDTO>) new JsonParser<MoveBeaconDTO>()
                    .withRootKey("values", MoveBeaconDTO.class)
                    .withLocator("values.sellarenBeacon", SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .parse(jsonString);
        }

    }
}
