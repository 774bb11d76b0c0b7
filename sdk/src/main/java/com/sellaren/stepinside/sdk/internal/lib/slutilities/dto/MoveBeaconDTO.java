/*
 * Describes moving a beacon to a location for given sli and slnr version ids, with a moveOnImage
 * flag. The nested Converter maps it to and from JSON and picks the beacon subclass from
 * sellarenBeaconType.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.JsonSerializer;
import flexjson.JSON;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonModel;
import flexjson.JSONDeserializer;
import flexjson.JSONSerializer;

import java.util.List;

public class MoveBeaconDTO implements JsonModel {

    /**
     * Writing excludes class hints, so the sellarenBeaconType key inside this object is all the
     * reader has to rebuild its subclass.
     */
    @JSON(name = "sellarenBeacon")
    public SellarenBeaconDTO sellarenBeacon;

    @JSON(name = "location")
    public SLCoordinate3DDTO location;

    @JSON(name = "sliVersionId")
    public String sliVersionId;
    @JSON(name = "slnrVersionId")
    public String slnrVersionId;

    /**
     * Starts as true on every new instance, so callers that want false must set it.
     */
    @JSON(name = "moveOnImage")
    public boolean moveOnImage = true;

    public static class Converter extends JsonSerializer<MoveBeaconDTO> {

        @Override
        public String serialize(MoveBeaconDTO object) {
            // The "*.class" exclusion keeps class names out of the written JSON.
            return new JSONSerializer()
                    .exclude(new String[]{"*.class"})
                    .serialize(object);
        }

        @Override
        public String serializeList(List<MoveBeaconDTO> objects) {
            return new JSONSerializer()
                    .exclude(new String[]{"*.class"})
                    .serialize(objects);
        }

        @Override
        public MoveBeaconDTO deserialize(String jsonString) {
            // sellarenBeacon becomes BeaconV1DTO or BeaconV2DTO according to its "sellarenBeaconType"
            // value. A single object has no root key.
            return (MoveBeaconDTO) new JSONDeserializer<MoveBeaconDTO>()
                    .use("sellarenBeacon", SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .deserialize(jsonString, MoveBeaconDTO.class);
        }

        @Override
        public List<MoveBeaconDTO> deserializeList(String jsonString) {
            // Same locator as in the single-object case, but both paths sit under flexjson's
            // "values" prefix for the elements of a top-level array.
            return (List<MoveBeaconDTO>) new JSONDeserializer<MoveBeaconDTO>()
                    .use("values", MoveBeaconDTO.class)
                    .use("values.sellarenBeacon", SellarenBeaconDTO.SellarenBeaconTypeEnumDTO.getTypeLocator("sellarenBeaconType"))
                    .deserialize(jsonString);
        }

    }
}
