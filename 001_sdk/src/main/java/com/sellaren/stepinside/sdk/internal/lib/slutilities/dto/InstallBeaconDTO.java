package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.JsonConverter;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonField;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonModel;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonParser;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonSerializer;

import java.util.List;

/**
 * Install request: a beacon, its location, the sli and slnr version ids, and a suggested placement
 * id.
 */
public class InstallBeaconDTO implements JsonModel {
    /**
     * Polymorphic field. Parsing picks BeaconV1DTO or BeaconV2DTO from the "sellarenBeaconType"
     * value inside this object.
     */
    @JsonField(name = "sellarenBeacon")
    public SellarenBeaconDTO sellarenBeacon;
    @JsonField(name = "location")
    public SLCoordinate3DDTO location;

    @JsonField(name = "sliVersionId")
    public String sliVersionId;
    @JsonField(name = "slnrVersionId")
    public String slnrVersionId;

    @JsonField(name = "suggestedPlacementId")
    public String suggestedPlacementId;

    public static class Converter extends JsonConverter<InstallBeaconDTO> {

        @Override
        public String serialize(InstallBeaconDTO object) {
            // Excluding "*.class" keeps getClass() output out of the JSON.
            return new JsonSerializer()
                    .withExclusions(new String[]{"*.class"})
                    .toJson(object);
        }

        @Override
        public String serializeList(List<InstallBeaconDTO> objects) {
            return new JsonSerializer()
                    .withExclusions(new String[]{"*.class"})
                    .toJson(objects);
        }

        @Override
        public InstallBeaconDTO deserialize(String jsonString) {
            // No root key is set, so the document is the object itself and the locator path has no
            // prefix.
            return (InstallBeaconDTO) new JsonParser<InstallBeaconDTO>()
                    .withLocator("sellarenBeacon", SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .parse(jsonString, InstallBeaconDTO.class);
        }

        @Override
        public List<InstallBeaconDTO> deserializeList(String jsonString) {
            // The list form expects a "values" array, hence the "values." prefix on the locator
            // path.
            return (List<InstallBeaconDTO>) new JsonParser<InstallBeaconDTO>()
                    .withRootKey("values", InstallBeaconDTO.class)
                    .withLocator("values.sellarenBeacon", SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .parse(jsonString);
        }

    }
}
