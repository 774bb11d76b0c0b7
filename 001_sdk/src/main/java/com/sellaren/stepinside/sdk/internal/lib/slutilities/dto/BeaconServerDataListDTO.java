package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.JsonField;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonParser;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonSerializer;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonStringifier;

import java.util.List;

/**
 * A batch of beacon readings with its device session id and send time. The elements have no
 * Converter, so the sellarenBeacon locator for them is registered here.
 */
public class BeaconServerDataListDTO {

    @JsonField(name = "deviceSessionId")
    public String deviceSessionId;

    @JsonField(name = "sentDeviceTime")
    public Long sentDeviceTime;

    @JsonField(name = "beaconList")
    public List<BeaconServerDataDTO> beaconList;

    public static class Converter extends JsonSerializer<BeaconServerDataListDTO> {

        @Override
        public String serialize(BeaconServerDataListDTO object) {
            JsonStringifier stringifier = new JsonStringifier().withExclusions(new String[]{"*.class"});
            return stringifier.toJson(object);
        }

        @Override
        public String serializeList(List<BeaconServerDataListDTO> objects) {
            JsonStringifier jstringifier = new JsonStringifier().withExclusions(new String[]{"*.class"});
            return jstringifier.toJson(objects);
        }

        @Override
        public BeaconServerDataListDTO deserialize(String data) {
            // The path walks beaconList, then each element (values), then sellarenBeacon.
            JsonParser<BeaconServerDataListDTO> jparser = new JsonParser<BeaconServerDataListDTO>()
                    .withTypeLocator("beaconList.values.sellarenBeacon",
                            SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"));
            return jparser.fromJson(data, BeaconServerDataListDTO.class);
        }

        @Override
        public List<BeaconServerDataListDTO> deserializeList(String data) {
            // For a list of batches, the outer list adds one more values segment, giving
            // values.beaconList.values.sellarenBeacon.
            JsonParser<List<BeaconServerDataListDTO>> jparser = new JsonParser<List<BeaconServerDataListDTO>>()
                    .listOf("values", BeaconServerDataListDTO.class)
                    .withTypeLocator("values.beaconList.values.sellarenBeacon",
                            SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"));
            return jparser.fromJsonList(data);
        }
    }
}
