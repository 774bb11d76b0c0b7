/*
 * Turns the stored measurementNoiseStdDevForLineBias_android string into a Double through
 * SimpleSerializationKt.deserialize with Double.class.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MeasurementNoiseLineDeserializer extends Lambda<Object> implements Function1<String, Object> {
    public static final MeasurementNoiseLineDeserializer INSTANCE = new MeasurementNoiseLineDeserializer();

    public MeasurementNoiseLineDeserializer() {
        // Arity 1 matches the single String parameter of invoke; the Setting it serves defaults to
        // 10.0.
        super(1);
    }

    @Override
    public final Object invoke(String str) {
        return SimpleSerializationKt.deserialize(str, Double.class);
    }
}
