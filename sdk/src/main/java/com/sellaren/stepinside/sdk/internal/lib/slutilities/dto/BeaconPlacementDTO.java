/*
 * Records one beacon's position, three timestamps and battery status, and converts them to and
 * from JSON with flexjson. Both parse methods build a new deserializer on every call and register
 * the sellarenBeacon type locator at the path that reaches this object's beacon. Writing needs
 * only the *.class exclusion.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import flexjson.JSON;
import flexjson.JSONDeserializer;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonSerializer;
import flexjson.JSONSerializer;

import java.util.List;

/**
 * Placement of one beacon. sellarenBeacon is filled with the subclass whose sellarenBeaconType matches
 * the data.
 */
public class BeaconPlacementDTO {

    @JSON(name = "sellarenBeacon")
    public SellarenBeaconDTO sellarenBeacon;

    @JSON(name = "location")
    public SLCoordinate3DDTO location;

    /**
     * placementTime, serverUpdateTime and lastSeenTime are primitive longs, so a missing key
     * leaves 0, not null, and a reader cannot tell an absent time from zero.
     */
    @JSON(name = "placementTime")
    public long placementTime;

    @JSON(name = "serverUpdateTime")
    public long serverUpdateTime;

    @JSON(name = "lastSeenTime")
    public long lastSeenTime;

    @JSON(name = "batteryStatus")
    public BeaconBatteryStatusDTO batteryStatus;

    public static class Converter extends JsonSerializer<BeaconPlacementDTO> {

        @Override
        public String serialize(BeaconPlacementDTO object) {
            // A new serializer is built on each call, so calls share no serializer state.
            JSONSerializer stringifier = new JSONSerializer().exclude(new String[]{"*.class"});
            return stringifier.serialize(object);
        }

        @Override
        public String serializeList(List<BeaconPlacementDTO> objects) {
            JSONSerializer jstringifier = new JSONSerializer().exclude(new String[]{"*.class"});
            return jstringifier.serialize(objects);
        }

        @Override
        public BeaconPlacementDTO deserialize(String data) {
            // The locator path is relative to this object, so here it is just sellarenBeacon.
            JSONDeserializer<BeaconPlacementDTO> jparser = new JSONDeserializer<BeaconPlacementDTO>()
                    .use("sellarenBeacon",
                            SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"));
            return jparser.deserialize(data, BeaconPlacementDTO.class);
        }

        @Override
        public List<BeaconPlacementDTO> deserializeList(String data) {
            // The list form adds a values prefix: values maps each array element to
            // BeaconPlacementDTO, and values.sellarenBeacon reaches each element's beacon.
            JSONDeserializer<List<BeaconPlacementDTO>> jparser = new JSONDeserializer<List<BeaconPlacementDTO>>()
                    .use("values", BeaconPlacementDTO.class)
                    .use("values.sellarenBeacon",
                            SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"));
            return jparser.deserialize(data);
        }
    }

}
