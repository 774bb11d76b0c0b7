/*
 * Turns the stored processNoiseStdDevForLineBiasOffset_android string into a Double through
 * SimpleSerializationKt.deserialize with Double.class.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProcessNoiseOffsetDeserializer extends Lambda<Object> implements Function1<String, Object> {
    /**
     * Shared stateless instance; the Setting it serves defaults to 0.1.
     */
    public static final ProcessNoiseOffsetDeserializer INSTANCE = new ProcessNoiseOffsetDeserializer();

    public ProcessNoiseOffsetDeserializer() {
        super(1);
    }

    @Override
    public final Object invoke(String str) {
        return SimpleSerializationKt.deserialize(str, Double.class);
    }
}
