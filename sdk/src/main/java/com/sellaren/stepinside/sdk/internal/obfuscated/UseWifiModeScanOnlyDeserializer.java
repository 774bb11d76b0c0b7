/*
 * Turns the stored useWifiModeScanOnly string into a Boolean through
 * SimpleSerializationKt.deserialize with Boolean.class.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UseWifiModeScanOnlyDeserializer extends Lambda<Object> implements Function1<String, Object> {
    /**
     * Shared stateless instance; the Setting it serves defaults to false.
     */
    public static final UseWifiModeScanOnlyDeserializer INSTANCE = new UseWifiModeScanOnlyDeserializer();

    public UseWifiModeScanOnlyDeserializer() {
        super(1);
    }

    @Override
    public final Object invoke(String str) {
        return SimpleSerializationKt.deserialize(str, Boolean.class);
    }
}
