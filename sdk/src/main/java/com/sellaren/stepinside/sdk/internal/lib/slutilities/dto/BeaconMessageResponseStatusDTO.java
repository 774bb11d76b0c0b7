/*
 * Holds a success flag and an error message, and its Converter maps them to and from JSON with
 * flexjson. Neither field is polymorphic, so parsing needs no type locators: the single form names
 * the class directly, and the list form only maps list elements to this class.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import flexjson.JSON;
import flexjson.JSONDeserializer;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonSerializer;
import flexjson.JSONSerializer;

import java.util.List;

public class BeaconMessageResponseStatusDTO {

    /**
     * Boxed, so a payload without a success key leaves it null rather than false.
     */
    @JSON(name = "success")
    public Boolean success;

    @JSON(name = "errorMessage")
    public String errorMessage;

    public static class Converter extends JsonSerializer<BeaconMessageResponseStatusDTO> {

        @Override
        public String serialize(BeaconMessageResponseStatusDTO object) {
            JSONSerializer stringifier = new JSONSerializer().exclude(new String[]{"*.class"});
            return stringifier.serialize(object);
        }

        @Override
        public String serializeList(List<BeaconMessageResponseStatusDTO> objects) {
            JSONSerializer jstringifier = new JSONSerializer().exclude(new String[]{"*.class"});
            return jstringifier.serialize(objects);
        }

        @Override
        public BeaconMessageResponseStatusDTO deserialize(String data) {
            JSONDeserializer<BeaconMessageResponseStatusDTO> jparser = new JSONDeserializer<>();
            return jparser.deserialize(data, BeaconMessageResponseStatusDTO.class);
        }

        @Override
        public List<BeaconMessageResponseStatusDTO> deserializeList(String data) {
            // values names each element of the top-level array, so elements arrive as this class
            // instead of plain maps.
            JSONDeserializer<List<BeaconMessageResponseStatusDTO>> jparser = new JSONDeserializer<List<BeaconMessageResponseStatusDTO>>()
                    .use("values", BeaconMessageResponseStatusDTO.class);
            return jparser.deserialize(data);
        }
    }
}
