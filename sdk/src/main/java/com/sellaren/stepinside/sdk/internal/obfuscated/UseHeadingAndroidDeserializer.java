/*
 * Turns the stored useHeading_android string into a Boolean through
 * SimpleSerializationKt.deserialize with Boolean.class.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UseHeadingAndroidDeserializer extends Lambda<Object> implements Function1<String, Object> {
    /**
     * Shared stateless instance; the Setting it serves is tagged HEADING.
     */
    public static final UseHeadingAndroidDeserializer INSTANCE = new UseHeadingAndroidDeserializer();

    public UseHeadingAndroidDeserializer() {
        super(1);
    }

    @Override
    public final Object invoke(String str) {
        return SimpleSerializationKt.deserialize(str, Boolean.class);
    }
}
