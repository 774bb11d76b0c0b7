package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import flexjson.JSON;
import flexjson.JSONDeserializer;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonSerializer;
import flexjson.JSONSerializer;

import java.util.List;

/**
 * A batch of beacon readings with its device session id and send time. The elements have no
 * Converter, so the sellarenBeacon locator for them is registered here.
 */
public class BeaconServerDataListDTO {

    @JSON(name = "deviceSessionId")
    public String deviceSessionId;

    @JSON(name = "sentDeviceTime")
    public Long sentDeviceTime;

    @JSON(name = "beaconList")
    public List<BeaconServerDataDTO> beaconList;

    public static class Converter extends JsonSerializer<BeaconServerDataListDTO> {

        @Override
        public String serialize(BeaconServerDataListDTO object) {
            JSONSerializer stringifier = new JSONSerializer().exclude(new String[]{"*.class"});
            return stringifier.serialize(object);
        }

        @Override
        public String serializeList(List<BeaconServerDataListDTO> objects) {
            JSONSerializer jstringifier = new JSONSerializer().exclude(new String[]{"*.class"});
            return jstringifier.serialize(objects);
        }

        @Override
        public BeaconServerDataListDTO deserialize(String data) {
            // The path walks beaconList, then each element (values), then sellarenBeacon.
            JSONDeserializer<BeaconServerDataListDTO> jparser = new JSONDeserializer<BeaconServerDataListDTO>()
                    .use("beaconList.values.sellarenBeacon",
                            SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"));
            return jparser.deserialize(data, BeaconServerDataListDTO.class);
        }

        @Override
        public List<BeaconServerDataListDTO> deserializeList(String data) {
            // For a list of batches, the outer list adds one more values segment, giving
            // values.beaconList.values.sellarenBeacon.
            JSONDeserializer<List<BeaconServerDataListDTO>> jparser = new JSONDeserializer<List<BeaconServerDataListDTO>>()
                    .use("values", BeaconServerDataListDTO.class)
                    .use("values.beaconList.values.sellarenBeacon",
                            SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"));
            return jparser.deserialize(data);
        }
    }
}
