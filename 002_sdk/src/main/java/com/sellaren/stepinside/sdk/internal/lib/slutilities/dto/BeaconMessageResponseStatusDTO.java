/*
 * Holds the outcome of a beacon message, a success flag plus an error text, and converts it to and
 * from text through the nested Converter. No field is polymorphic, so deserialization needs no
 * type locators.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.DtoConverter;
import com.sellaren.stepinside.sdk.internal.obfuscated.DtoDeserializer;
import com.sellaren.stepinside.sdk.internal.obfuscated.DtoSerializer;
import com.sellaren.stepinside.sdk.internal.obfuscated.SerializedName;

import java.util.List;

public class BeaconMessageResponseStatusDTO {

    /**
     * A boxed Boolean, so it can hold null as well as true or false.
     */
    @SerializedName(name="success") public Boolean success;

    @SerializedName(name="errorMessage") public String errorMessage;

    public static class Converter extends DtoConverter<BeaconMessageResponseStatusDTO> {
        @Override
        public String serialize(BeaconMessageResponseStatusDTO dto) {
            return new DtoSerializer()
                    .exclude(new String[]{"*.class"})
                    .serialize(dto);
        }

        @Override
        public String serializeList(List<BeaconMessageResponseStatusDTO> datas) {
            return new DtoSerializer()
                    .exclude(new String[]{"*.class"})
                    .serialize(datas);
        }

        @Override
        public BeaconMessageResponseStatusDTO deserialize(String json) {
            // Only the target class is needed, since every field is a plain type or a String.
            return new DtoDeserializer<BeaconMessageResponseStatusDTO>()
                    .deserialize(json, BeaconMessageResponseStatusDTO.class);
        }

        @Override
        public List<BeaconMessageResponseStatusDTO> deserializeList(String json) {
            // The "values" type mapping tells the deserializer to build each list element as this
            // class.
            return new DtoDeserializer<List<BeaconMessageResponseStatusDTO>>()
                    .withType("values",BeaconMessageResponseStatusDTO.class)
                    .deserialize(json);
        }
    }
}
