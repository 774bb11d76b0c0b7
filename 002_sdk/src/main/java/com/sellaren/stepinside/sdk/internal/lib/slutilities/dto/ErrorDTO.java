/*
 * Carries an error code and message and converts them to and from text through the nested
 * Converter. It implements DtoMarker, as AddSuggestedBeaconDTO does. No field is polymorphic, so
 * its deserializers register no type locators.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.DtoConverter;
import com.sellaren.stepinside.sdk.internal.obfuscated.DtoDeserializer;
import com.sellaren.stepinside.sdk.internal.obfuscated.DtoMarker;
import com.sellaren.stepinside.sdk.internal.obfuscated.DtoSerializer;
import com.sellaren.stepinside.sdk.internal.obfuscated.SerializedName;

import java.util.List;

public class ErrorDTO implements DtoMarker {

    /**
     * A boxed Long, so it can hold null as well as a number.
     */
    @SerializedName(name="errorCode") public Long errorCode;

    @SerializedName(name="errorMessage") public String errorMessage;


    public static class Converter extends DtoConverter<ErrorDTO> {
        @Override
        public String serialize(ErrorDTO dto) {
            return new DtoSerializer()
                    .exclude(new String[]{"*.class"})
                    .serialize(dto);
        }

        @Override
        public String serializeList(List<ErrorDTO> datas) {
            return new DtoSerializer()
                    .exclude(new String[]{"*.class"})
                    .serialize(datas);
        }

        @Override
        public ErrorDTO deserialize(String json) {
            // Only the target class is given, since no field needs a type locator.
            return new DtoDeserializer<ErrorDTO>()
                    .deserialize(json, ErrorDTO.class);
        }

        @Override
        public List<ErrorDTO> deserializeList(String json) {
            // Maps each element under the root "values" level to ErrorDTO.
            return new DtoDeserializer<List<ErrorDTO>>()
                    .withType("values",ErrorDTO.class)
                    .deserialize(json);
        }
    }
}
