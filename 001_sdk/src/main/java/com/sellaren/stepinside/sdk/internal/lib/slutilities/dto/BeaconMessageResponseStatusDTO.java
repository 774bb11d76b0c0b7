package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.JsonField;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonParser;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonSerializer;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonStringifier;

import java.util.List;

/**
 * success is a boxed Boolean, so it is null rather than false when never set. Check for null
 * before unboxing it; errorMessage may be null too.
 */
public class BeaconMessageResponseStatusDTO {

    @JsonField(name = "success")
    public Boolean success;

    @JsonField(name = "errorMessage")
    public String errorMessage;

    public static class Converter extends JsonSerializer<BeaconMessageResponseStatusDTO> {

        @Override
        public String serialize(BeaconMessageResponseStatusDTO object) {
            // Same *.class exclusion as every other Converter in this package.
            JsonStringifier stringifier = new JsonStringifier().withExclusions(new String[]{"*.class"});
            return stringifier.toJson(object);
        }

        @Override
        public String serializeList(List<BeaconMessageResponseStatusDTO> objects) {
            JsonStringifier jstringifier = new JsonStringifier().withExclusions(new String[]{"*.class"});
            return jstringifier.toJson(objects);
        }

        @Override
        public BeaconMessageResponseStatusDTO deserialize(String data) {
            // No type locator is registered, since neither field is polymorphic.
            JsonParser<BeaconMessageResponseStatusDTO> jparser = new JsonParser<>();
            return jparser.fromJson(data, BeaconMessageResponseStatusDTO.class);
        }

        @Override
        public List<BeaconMessageResponseStatusDTO> deserializeList(String data) {
            // Elements of the array are addressed under the values path segment.
            JsonParser<List<BeaconMessageResponseStatusDTO>> jparser = new JsonParser<List<BeaconMessageResponseStatusDTO>>()
                    .listOf("values", BeaconMessageResponseStatusDTO.class);
            return jparser.fromJsonList(data);
        }
    }
}
