package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.JsonConverter;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonField;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonModel;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonParser;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonSerializer;

import java.util.List;

/**
 * Identifies the beacon to remove through the polymorphic sellarenBeacon and the sli and slnr
 * version ids. It carries no location.
 */
public class RemoveBeaconDTO implements JsonModel {
    @JsonField(name = "sellarenBeacon")
    public SellarenBeaconDTO sellarenBeacon;

    @JsonField(name = "sliVersionId")
    public String sliVersionId;
    @JsonField(name = "slnrVersionId")
    public String slnrVersionId;

    public static class Converter extends JsonConverter<RemoveBeaconDTO> {

        @Override
        public String serialize(RemoveBeaconDTO object) {
            return new JsonSerializer()
                    .withExclusions(new String[]{"*.class"})
                    .toJson(object);
        }

        @Override
        public String serializeList(List<RemoveBeaconDTO> objects) {
            return new JsonSerializer()
                    .withExclusions(new String[]{"*.class"})
                    .toJson(objects);
        }

        @Override
        public RemoveBeaconDTO deserialize(String jsonString) {
            // The sellarenBeacon subclass comes from its "sellarenBeaconType" value. A single object
            // is parsed without a root key.
            return (RemoveBeaconDTO) new JsonParser<RemoveBeaconDTO>()
                    .withLocator("sellarenBeacon", SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .parse(jsonString, RemoveBeaconDTO.class);
        }

        @Override
        public List<RemoveBeaconDTO> deserializeList(String jsonString) {
            // List JSON is wrapped in "values", and the locator path carries the matching prefix.
            return (List<RemoveBeaconDTO>) new JsonParser<RemoveBeaconDTO>()
                    .withRootKey("values", RemoveBeaconDTO.class)
                    .withLocator("values.sellarenBeacon", SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .parse(jsonString);
        }

    }
}
