package com.sellaren.stepinside.sdk.internal.obfuscated;

public final class EstimateHeadingBiasDeserializer extends Lambda implements Function1<String, Object> {
    public static final EstimateHeadingBiasDeserializer INSTANCE = new EstimateHeadingBiasDeserializer();

    public EstimateHeadingBiasDeserializer() {
        super(1);
    }

    @Override
    public final Object invoke(String str) {
        return SimpleSerializationKt.deserialize(str, Boolean.class);
    }
}
