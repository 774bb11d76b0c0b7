/*
 * Converts a string into a RadioBiasModelType through the generic
 * SimpleSerializationKt.deserialize, whereas RadioResidualMethodAndroidParser looks the string up
 * with fromLabel.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RadioResidualMethodAndroidDeserializer extends Lambda<Object> implements Function1<String, Object> {
    public static final RadioResidualMethodAndroidDeserializer INSTANCE = new RadioResidualMethodAndroidDeserializer();

    /**
     * Arity 1 matches the single String parameter of invoke.
     */
    public RadioResidualMethodAndroidDeserializer() {
        super(1);
    }

    @Override
    public final Object invoke(String str) {
        return SimpleSerializationKt.deserialize(str, RadioBiasModelType.class);
    }
}
