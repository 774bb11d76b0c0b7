package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.JsonField;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonParser;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonSerializer;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonStringifier;

import java.util.List;

/**
 * Placement of one beacon. sellarenBeacon is filled with the subclass whose sellarenBeaconType matches
 * the data.
 */
public class BeaconPlacementDTO {

    @JsonField(name = "sellarenBeacon")
    public SellarenBeaconDTO sellarenBeacon;

    @JsonField(name = "location")
    public SLCoordinate3DDTO location;

    /**
     * The three times are primitive longs, so they are never null. An unset time reads as 0.
     */
    @JsonField(name = "placementTime")
    public long placementTime;

    @JsonField(name = "serverUpdateTime")
    public long serverUpdateTime;

    @JsonField(name = "lastSeenTime")
    public long lastSeenTime;

    /**
     * Object-typed, so this stays null when not set.
     */
    @JsonField(name = "batteryStatus")
    public BeaconBatteryStatusDTO batteryStatus;

    public static class Converter extends JsonSerializer<BeaconPlacementDTO> {

        @Override
        public String serialize(BeaconPlacementDTO object) {
            JsonStringifier stringifier = new JsonStringifier().withExclusions(new String[]{"*.class"});
            return stringifier.toJson(object);
        }

        @Override
        public String serializeList(List<BeaconPlacementDTO> objects) {
            JsonStringifier jstringifier = new JsonStringifier().withExclusions(new String[]{"*.class"});
            return jstringifier.toJson(objects);
        }

        @Override
        public BeaconPlacementDTO deserialize(String data) {
            // The locator path is relative to this object, so here it is just sellarenBeacon.
            JsonParser<BeaconPlacementDTO> jparser = new JsonParser<BeaconPlacementDTO>()
                    .withTypeLocator("sellarenBeacon",
                            SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"));
            return jparser.fromJson(data, BeaconPlacementDTO.class);
        }

        @Override
        public List<BeaconPlacementDTO> deserializeList(String data) {
            // In a list, the path gains the values prefix added by listOf.
            JsonParser<List<BeaconPlacementDTO>> jparser = new JsonParser<List<BeaconPlacementDTO>>()
                    .listOf("values", BeaconPlacementDTO.class)
                    .withTypeLocator("values.sellarenBeacon",
                            SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"));
            return jparser.fromJsonList(data);
        }
    }

}
