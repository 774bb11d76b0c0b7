/*
 * Holds an error code and message and converts them to and from JSON with flexjson. Neither field
 * is polymorphic, so no type locator is registered.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import flexjson.JSON;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonModel;
import flexjson.JSONDeserializer;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonSerializer;
import flexjson.JSONSerializer;

import java.util.List;

public class ErrorDTO implements JsonModel {

    /**
     * Boxed Long, so an absent errorCode parses as null, which differs from a code of 0.
     */
    @JSON(name = "errorCode")
    public Long errorCode;

    @JSON(name = "errorMessage")
    public String errorMessage;


    public static class Converter extends JsonSerializer<ErrorDTO> {

        @Override
        public String serialize(ErrorDTO object) {
            // Excluding *.class keeps the class name out of the written JSON.
            JSONSerializer stringifier = new JSONSerializer().exclude(new String[]{"*.class"});
            return stringifier.serialize(object);
        }

        @Override
        public String serializeList(List<ErrorDTO> objects) {
            JSONSerializer jstringifier = new JSONSerializer().exclude(new String[]{"*.class"});
            return jstringifier.serialize(objects);
        }

        @Override
        public ErrorDTO deserialize(String data) {
            JSONDeserializer<ErrorDTO> jparser = new JSONDeserializer<>();
            return jparser.deserialize(data, ErrorDTO.class);
        }

        @Override
        public List<ErrorDTO> deserializeList(String data) {
            // values maps each element of the top-level array to ErrorDTO; without it, flexjson
            // would return maps.
            JSONDeserializer<List<ErrorDTO>> jparser = new JSONDeserializer<List<ErrorDTO>>()
                    .use("values", ErrorDTO.class);

            return jparser.deserialize(data);
        }
    }

}
