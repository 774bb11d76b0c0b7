/*
 * Bundles the installed, estimated and suggested placements of a beacon set and turns them into
 * text and back through the nested Converter. Serializing one object or a list uses the same
 * exclusion rule. Deserializing either form registers locators at the paths where the installed
 * and estimated elements sit, so the path prefix differs between the two forms.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.DtoConverter;
import com.sellaren.stepinside.sdk.internal.obfuscated.DtoDeserializer;
import com.sellaren.stepinside.sdk.internal.obfuscated.DtoSerializer;
import com.sellaren.stepinside.sdk.internal.obfuscated.SerializedName;

import java.util.List;

/**
 * Holds three beacon lists keyed by placement state. Installed and estimated elements carry a
 * polymorphic sellarenBeacon.
 */
public class AllBeaconsDTO {

    @SerializedName(name="installedBeacons") public List<BeaconPlacementDTO> installedBeacons;

    @SerializedName(name="estimatedBeacons") public List<BeaconPlacementDTO> estimatedBeacons;

    /**
     * Neither deserialize method registers a type locator for this list.
     */
    @SerializedName(name="suggestedBeacons") public List<SuggestedBeaconPlacementDTO> suggestedBeacons;


    /**
     * Keeps no state: each method builds a fresh serializer or deserializer, so one instance can
     * be reused across calls.
     */
    public static class Converter extends DtoConverter<AllBeaconsDTO> {
        @Override
        public String serialize(AllBeaconsDTO dto) {
            // Drops entries whose path matches *.class from the output; serializeList applies the
            // same rule.
            return new DtoSerializer()
                    .exclude(new String[]{"*.class"})
                    .serialize(dto);
        }

        @Override
        public String serializeList(List<AllBeaconsDTO> datas) {
            return new DtoSerializer()
                    .exclude(new String[]{"*.class"})
                    .serialize(datas);
        }

        @Override
        public AllBeaconsDTO deserialize(String json) {
            // For each list element, the locator picks the concrete SellarenBeaconDTO subclass of
            // sellarenBeacon from its sellarenBeaconType field.
            return new DtoDeserializer<AllBeaconsDTO>()
                    .withTypeLocator("installedBeacons.values.sellarenBeacon", SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .withTypeLocator("estimatedBeacons.values.sellarenBeacon", SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .deserialize(json, AllBeaconsDTO.class);
        }

        @Override
        public List<AllBeaconsDTO> deserializeList(String json) {
            // A list adds the root level "values", so each path used in deserialize gains a
            // "values." prefix. For example, installedBeacons.values.sellarenBeacon becomes
            // values.installedBeacons.values.sellarenBeacon.
            return new DtoDeserializer<List<AllBeaconsDTO>>()
                    .withType("values",AllBeaconsDTO.class)
                    .withTypeLocator("values.installedBeacons.values.sellarenBeacon", SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .withTypeLocator("values.estimatedBeacons.values.sellarenBeacon", SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .deserialize(json);
        }
    }
}
