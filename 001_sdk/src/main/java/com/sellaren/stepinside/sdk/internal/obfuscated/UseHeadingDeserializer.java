package com.sellaren.stepinside.sdk.internal.obfuscated;

public final class UseHeadingDeserializer extends Lambda implements Function1<String, Object> {
    public static final UseHeadingDeserializer INSTANCE = new UseHeadingDeserializer();

    public UseHeadingDeserializer() {
        super(1);
    }

    @Override
    public final Object invoke(String str) {
        return SimpleSerializationKt.deserialize(str, Boolean.class);
    }
}
