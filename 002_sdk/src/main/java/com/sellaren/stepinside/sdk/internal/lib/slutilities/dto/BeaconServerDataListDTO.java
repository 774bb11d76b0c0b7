/*
 * Wraps a batch of beacon data records together with a device session id and a send time, and
 * converts the batch to and from text. Each record's sellarenBeacon is polymorphic, so both
 * deserialize methods register a type locator where that field sits. For a single batch the field
 * lies under beaconList; for a list of batches it lies one level deeper.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.DtoConverter;
import com.sellaren.stepinside.sdk.internal.obfuscated.DtoDeserializer;
import com.sellaren.stepinside.sdk.internal.obfuscated.DtoSerializer;
import com.sellaren.stepinside.sdk.internal.obfuscated.SerializedName;

import java.util.List;

public class BeaconServerDataListDTO {

    @SerializedName(name="deviceSessionId") public String deviceSessionId;

    @SerializedName(name="sentDeviceTime") public Long sentDeviceTime;

    /**
     * Each element is a BeaconServerDataDTO, and the Converter resolves the type of its
     * sellarenBeacon.
     */
    @SerializedName(name="beaconList") public List<BeaconServerDataDTO> beaconList;


    public static class Converter extends DtoConverter<BeaconServerDataListDTO> {
        @Override
        public String serialize(BeaconServerDataListDTO dto) {
            return new DtoSerializer()
                    .exclude(new String[]{"*.class"})
                    .serialize(dto);
        }

        @Override
        public String serializeList(List<BeaconServerDataListDTO> datas) {
            // Uses the same *.class exclusion as serialize for every batch in the list.
            return new DtoSerializer()
                    .exclude(new String[]{"*.class"})
                    .serialize(datas);
        }

        @Override
        public BeaconServerDataListDTO deserialize(String json) {
            // Each element of beaconList has a polymorphic sellarenBeacon. The locator picks its
            // subclass from sellarenBeaconType.
            return new DtoDeserializer<BeaconServerDataListDTO>()
                    .withTypeLocator("beaconList.values.sellarenBeacon", SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .deserialize(json, BeaconServerDataListDTO.class);
        }

        @Override
        public List<BeaconServerDataListDTO> deserializeList(String json) {
            // The root list adds a "values" level, so the locator path becomes
            // values.beaconList.values.sellarenBeacon.
            return new DtoDeserializer<List<BeaconServerDataListDTO>>()
                    .withType("values",BeaconServerDataListDTO.class)
                    .withTypeLocator("values.beaconList.values.sellarenBeacon", SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .deserialize(json);
        }
    }
}
