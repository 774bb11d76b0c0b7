package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.JsonField;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonModel;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonParser;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonSerializer;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonStringifier;

import java.util.List;

/**
 * Error body with a code and a message, both boxed and possibly null. It implements JsonModel and
 * also has its own Converter.
 */
public class ErrorDTO implements JsonModel {

    @JsonField(name = "errorCode")
    public Long errorCode;

    @JsonField(name = "errorMessage")
    public String errorMessage;


    public static class Converter extends JsonSerializer<ErrorDTO> {

        @Override
        public String serialize(ErrorDTO object) {
            JsonStringifier stringifier = new JsonStringifier().withExclusions(new String[]{"*.class"});
            return stringifier.toJson(object);
        }

        @Override
        public String serializeList(List<ErrorDTO> objects) {
            JsonStringifier jstringifier = new JsonStringifier().withExclusions(new String[]{"*.class"});
            return jstringifier.toJson(objects);
        }

        @Override
        public ErrorDTO deserialize(String data) {
            // Plain parser with no type locator, since no field here is polymorphic.
            JsonParser<ErrorDTO> jparser = new JsonParser<>();
            return jparser.fromJson(data, ErrorDTO.class);
        }

        @Override
        public List<ErrorDTO> deserializeList(String data) {
            // Array elements are addressed under values.
            JsonParser<List<ErrorDTO>> jparser = new JsonParser<List<ErrorDTO>>()
                    .listOf("values", ErrorDTO.class);

            return jparser.fromJsonList(data);
        }
    }

}
