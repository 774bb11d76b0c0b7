/*
 * Adds sliVersionId, slnrVersionId, a suggested placement id, known settings, a firmware version
 * and a mode to a beacon placement, and converts it to and from JSON with flexjson. Reading
 * registers the same sellarenBeacon locator path as the parent's converter, with the root typed as
 * this subclass.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import flexjson.JSON;
import flexjson.JSONDeserializer;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonSerializer;
import flexjson.JSONSerializer;

import java.util.List;

/**
 * Inherits every BeaconPlacementDTO field, including the polymorphic sellarenBeacon, so its parsers
 * still need the sellarenBeacon locator.
 */
public class ExtendedBeaconPlacementDTO extends BeaconPlacementDTO {

    @JSON(name = "sliVersionId")
    public String sliVersionId;

    @JSON(name = "slnrVersionId")
    public String slnrVersionId;

    @JSON(name = "suggestedBeaconPlacementId")
    public String suggestedBeaconPlacementId;

    /**
     * Nested statuses object; it stays null when the key is absent.
     */
    @JSON(name = "knownSettings")
    public BeaconSettingStatusesDTO knownSettings;

    /**
     * Boxed Integer, so it can be null, and its range is wider than that of the Byte
     * observedFirmwareVersion in BeaconServerDataDTO.
     */
    @JSON(name = "firmwareVersion")
    public Integer firmwareVersion;

    @JSON(name = "mode")
    public String mode;


    public static class Converter extends JsonSerializer<ExtendedBeaconPlacementDTO> {

        @Override
        public String serialize(ExtendedBeaconPlacementDTO object) {
            JSONSerializer stringifier = new JSONSerializer().exclude(new String[]{"*.class"});
            return stringifier.serialize(object);
        }

        @Override
        public String serializeList(List<ExtendedBeaconPlacementDTO> objects) {
            JSONSerializer jstringifier = new JSONSerializer().exclude(new String[]{"*.class"});
            return jstringifier.serialize(objects);
        }

        @Override
        public ExtendedBeaconPlacementDTO deserialize(String data) {
            // Passing this class to deserialize makes the root an ExtendedBeaconPlacementDTO, so
            // the added fields are filled alongside the inherited ones.
            JSONDeserializer<ExtendedBeaconPlacementDTO> jparser = new JSONDeserializer<ExtendedBeaconPlacementDTO>()
                    .use("sellarenBeacon",
                            SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"));
            return jparser.deserialize(data, ExtendedBeaconPlacementDTO.class);
        }

        @Override
        public List<ExtendedBeaconPlacementDTO> deserializeList(String data) {
            // values maps each array element to this subclass so the added fields are filled, and
            // values.sellarenBeacon reaches each element's beacon.
            JSONDeserializer<List<ExtendedBeaconPlacementDTO>> jparser = new JSONDeserializer<List<ExtendedBeaconPlacementDTO>>()
                    .use("values", ExtendedBeaconPlacementDTO.class)
                    .use("values.sellarenBeacon",
                            SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"));
            return jparser.deserialize(data);
        }
    }
}
