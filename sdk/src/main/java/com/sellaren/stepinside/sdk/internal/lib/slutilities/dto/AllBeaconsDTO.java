/*
 * Groups three beacon placement lists and converts them to and from JSON with flexjson. Writing
 * emits the public fields without each object's class property. Reading builds a new deserializer
 * on every call and registers paths into the nested lists before returning AllBeaconsDTO
 * instances.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import flexjson.JSON;
import flexjson.JSONDeserializer;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonSerializer;
import flexjson.JSONSerializer;

import java.util.List;

/**
 * sellarenBeacon in each placement is declared as the base SellarenBeaconDTO. The parsers below
 * therefore register type locators that pick the subclass from its sellarenBeaconType value.
 */
public class AllBeaconsDTO {

    @JSON(name = "installedBeacons")
    public List<BeaconPlacementDTO> installedBeacons;

    @JSON(name = "estimatedBeacons")
    public List<BeaconPlacementDTO> estimatedBeacons;

    /**
     * No locator path in either parse method points into suggestedBeacons.
     */
    @JSON(name = "suggestedBeacons")
    public List<SuggestedBeaconPlacementDTO> suggestedBeacons;


    public static class Converter extends JsonSerializer<AllBeaconsDTO> {

        @Override
        public String serialize(AllBeaconsDTO object) {
            // Excluding *.class keeps flexjson from writing each object's class name into the
            // output.
            JSONSerializer stringifier = new JSONSerializer().exclude(new String[]{"*.class"});
            return stringifier.serialize(object);
        }

        @Override
        public String serializeList(List<AllBeaconsDTO> objects) {
            JSONSerializer jstringifier = new JSONSerializer().exclude(new String[]{"*.class"});
            return jstringifier.serialize(objects);
        }

        @Override
        public AllBeaconsDTO deserialize(String data) {
            // In flexjson paths, a values segment stands for list elements, so
            // installedBeacons.values.sellarenBeacon means the sellarenBeacon of each
            // installedBeacons entry.
            JSONDeserializer<AllBeaconsDTO> jparser = new JSONDeserializer<AllBeaconsDTO>()
                    .use("installedBeacons.values.sellarenBeacon",
                            SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .use("estimatedBeacons.values.sellarenBeacon",
                            SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"));
            return jparser.deserialize(data, AllBeaconsDTO.class);
        }

        @Override
        public List<AllBeaconsDTO> deserializeList(String data) {
            // Here the root is a JSON array, so every path gains a leading values segment, and
            // values itself is mapped to AllBeaconsDTO so that the elements are not left as plain
            // maps.
            JSONDeserializer<List<AllBeaconsDTO>> jparser = new JSONDeserializer<List<AllBeaconsDTO>>()
                    .use("values", AllBeaconsDTO.class)
                    .use("values.installedBeacons.values.sellarenBeacon",
                            SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .use("values.estimatedBeacons.values.sellarenBeacon",
                            SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"));
            return jparser.deserialize(data);
        }
    }
}
