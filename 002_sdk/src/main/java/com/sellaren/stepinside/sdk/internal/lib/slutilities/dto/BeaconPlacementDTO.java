/*
 * Describes one placed beacon: which beacon it is, where it is, three time values and its battery
 * state. The Converter writes the object or a list to text and reads it back. It attaches a type
 * locator to sellarenBeacon so that the declared SellarenBeaconDTO becomes the subclass named in
 * the data.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.DtoConverter;
import com.sellaren.stepinside.sdk.internal.obfuscated.DtoDeserializer;
import com.sellaren.stepinside.sdk.internal.obfuscated.DtoSerializer;
import com.sellaren.stepinside.sdk.internal.obfuscated.SerializedName;

import java.util.List;

public class BeaconPlacementDTO {

    /**
     * Declared as the base type; during deserialization the Converter's type locator decides the
     * concrete subclass.
     */
    @SerializedName(name="sellarenBeacon") public SellarenBeaconDTO sellarenBeacon;

    @SerializedName(name="location") public SLCoordinate3DDTO location;

    /**
     * A primitive long, unlike the boxed time fields in other classes here, so it can never be
     * null and reads 0 when unset. The same holds for the next two fields.
     */
    @SerializedName(name="placementTime") public long placementTime;

    @SerializedName(name="serverUpdateTime") public long serverUpdateTime;

    @SerializedName(name="lastSeenTime") public long lastSeenTime;

    @SerializedName(name="batteryStatus") public BeaconBatteryStatusDTO batteryStatus;


    public static class Converter extends DtoConverter<BeaconPlacementDTO> {
        @Override
        public String serialize(BeaconPlacementDTO dto) {
            // Paths matching *.class are left out of the output.
            return new DtoSerializer()
                    .exclude(new String[]{"*.class"})
                    .serialize(dto);
        }

        @Override
        public String serializeList(List<BeaconPlacementDTO> datas) {
            // Applies the same exclusion as serialize to each list element.
            return new DtoSerializer()
                    .exclude(new String[]{"*.class"})
                    .serialize(datas);
        }

        @Override
        public BeaconPlacementDTO deserialize(String json) {
            // sellarenBeacon is declared as SellarenBeaconDTO. The locator reads sellarenBeaconType to
            // choose the subclass, such as BeaconV1DTO or BeaconV2DTO.
            return new DtoDeserializer<BeaconPlacementDTO>()
                    .withTypeLocator("sellarenBeacon", SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .deserialize(json, BeaconPlacementDTO.class);
        }

        @Override
        public List<BeaconPlacementDTO> deserializeList(String json) {
            // In list form, the same field sits under "values.sellarenBeacon", one level below each
            // element.
            return new DtoDeserializer<List<BeaconPlacementDTO>>()
                    .withType("values",BeaconPlacementDTO.class)
                    .withTypeLocator("values.sellarenBeacon", SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .deserialize(json);
        }
    }
}
