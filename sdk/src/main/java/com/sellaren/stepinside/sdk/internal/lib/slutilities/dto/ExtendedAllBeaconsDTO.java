/*
 * Mirrors the AllBeaconsDTO shape, adds a format version, map id and creation time, and holds
 * extended placement types in its three lists. Its Converter writes with the *.class exclusion. It
 * reads by registering the sellarenBeacon type locator under installedBeacons and
 * estimatedBeacons, with a values prefix when the root is an array.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import flexjson.JSON;
import flexjson.JSONDeserializer;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonSerializer;
import flexjson.JSONSerializer;

import java.util.List;

public class ExtendedAllBeaconsDTO {

    /**
     * Boxed Integer, so a payload without formatVersion leaves null instead of 0.
     */
    @JSON(name = "formatVersion")
    public Integer formatVersion;

    @JSON(name = "mapId")
    public String mapId;

    /**
     * Boxed Long; an absent creationTime stays null.
     */
    @JSON(name = "creationTime")
    public Long creationTime;

    @JSON(name = "installedBeacons")
    public List<ExtendedBeaconPlacementDTO> installedBeacons;

    @JSON(name = "estimatedBeacons")
    public List<ExtendedBeaconPlacementDTO> estimatedBeacons;

    /**
     * The only list with no locator path registered in the parse methods.
     */
    @JSON(name = "suggestedBeacons")
    public List<ExtendedSuggestedBeaconPlacementDTO> suggestedBeacons;


    public static class Converter extends JsonSerializer<ExtendedAllBeaconsDTO> {

        @Override
        public String serialize(ExtendedAllBeaconsDTO object) {
            // A new serializer is built on each call, so writes share no state.
            JSONSerializer stringifier = new JSONSerializer().exclude(new String[]{"*.class"});
            return stringifier.serialize(object);
        }

        @Override
        public String serializeList(List<ExtendedAllBeaconsDTO> objects) {
            JSONSerializer jstringifier = new JSONSerializer().exclude(new String[]{"*.class"});
            return jstringifier.serialize(objects);
        }

        @Override
        public ExtendedAllBeaconsDTO deserialize(String data) {
            // The element types inherit sellarenBeacon from BeaconPlacementDTO, so the same locators
            // as in AllBeaconsDTO apply. suggestedBeacons get none.
            JSONDeserializer<ExtendedAllBeaconsDTO> jparser = new JSONDeserializer<ExtendedAllBeaconsDTO>()
                    .use("installedBeacons.values.sellarenBeacon",
                            SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .use("estimatedBeacons.values.sellarenBeacon",
                            SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"));
            return jparser.deserialize(data, ExtendedAllBeaconsDTO.class);
        }

        @Override
        public List<ExtendedAllBeaconsDTO> deserializeList(String data) {
            // values maps each root array element to ExtendedAllBeaconsDTO. Each locator path is
            // the single-object path with a values prefix, for example
            // values.installedBeacons.values.sellarenBeacon.
            JSONDeserializer<List<ExtendedAllBeaconsDTO>> jparser = new JSONDeserializer<List<ExtendedAllBeaconsDTO>>()
                    .use("values", ExtendedAllBeaconsDTO.class)
                    .use("values.installedBeacons.values.sellarenBeacon",
                            SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .use("values.estimatedBeacons.values.sellarenBeacon",
                            SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"));
            return jparser.deserialize(data);
        }
    }
}
