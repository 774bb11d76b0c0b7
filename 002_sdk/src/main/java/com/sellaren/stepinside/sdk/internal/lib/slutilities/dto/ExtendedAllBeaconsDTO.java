/*
 * Adds a format version, a map id and a creation time to the beacon-set shape. Its installed,
 * estimated and suggested lists use the Extended placement types. The nested Converter mirrors
 * AllBeaconsDTO's: serialization excludes *.class paths. Both deserialize methods attach the
 * sellarenBeacon type locator to installed and estimated elements, adding a "values." prefix when
 * reading a list of sets.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.DtoConverter;
import com.sellaren.stepinside.sdk.internal.obfuscated.DtoDeserializer;
import com.sellaren.stepinside.sdk.internal.obfuscated.DtoSerializer;
import com.sellaren.stepinside.sdk.internal.obfuscated.SerializedName;

import java.util.List;

public class ExtendedAllBeaconsDTO {

    @SerializedName(name="formatVersion") public Integer formatVersion;

    @SerializedName(name="mapId") public String mapId;

    @SerializedName(name="creationTime") public Long creationTime;

    /**
     * The Converter resolves the type of each element's sellarenBeacon through a type locator.
     */
    @SerializedName(name="installedBeacons") public List<ExtendedBeaconPlacementDTO> installedBeacons;

    @SerializedName(name="estimatedBeacons") public List<ExtendedBeaconPlacementDTO> estimatedBeacons;

    /**
     * Neither deserialize method registers a type locator for this list.
     */
    @SerializedName(name="suggestedBeacons") public List<ExtendedSuggestedBeaconPlacementDTO> suggestedBeacons;


    public static class Converter extends DtoConverter<ExtendedAllBeaconsDTO> {
        @Override
        public String serialize(ExtendedAllBeaconsDTO dto) {
            // Single objects and lists use the same *.class exclusion.
            return new DtoSerializer()
                    .exclude(new String[]{"*.class"})
                    .serialize(dto);
        }

        @Override
        public String serializeList(List<ExtendedAllBeaconsDTO> datas) {
            return new DtoSerializer()
                    .exclude(new String[]{"*.class"})
                    .serialize(datas);
        }

        @Override
        public ExtendedAllBeaconsDTO deserialize(String json) {
            // Locators are registered only for the installed and estimated elements. Each one
            // resolves the sellarenBeacon subclass from its sellarenBeaconType field.
            return new DtoDeserializer<ExtendedAllBeaconsDTO>()
                    .withTypeLocator("installedBeacons.values.sellarenBeacon", SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .withTypeLocator("estimatedBeacons.values.sellarenBeacon", SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .deserialize(json, ExtendedAllBeaconsDTO.class);
        }

        @Override
        public List<ExtendedAllBeaconsDTO> deserializeList(String json) {
            // The locator paths gain the list's root "values" level. For example,
            // values.estimatedBeacons.values.sellarenBeacon covers the estimated entries of each
            // set.
            return new DtoDeserializer<List<ExtendedAllBeaconsDTO>>()
                    .withType("values",ExtendedAllBeaconsDTO.class)
                    .withTypeLocator("values.installedBeacons.values.sellarenBeacon", SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .withTypeLocator("values.estimatedBeacons.values.sellarenBeacon", SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .deserialize(json);
        }
    }
}
