package com.sellaren.stepinside.sdk.internal.obfuscated;

public final class BluetoothScanIntervalDeserializer extends Lambda implements Function1<String, Object> {
    public static final BluetoothScanIntervalDeserializer INSTANCE = new BluetoothScanIntervalDeserializer();

    public BluetoothScanIntervalDeserializer() {
        super(1);
    }

    @Override
    public final Object invoke(String str) {
        return SimpleSerializationKt.deserialize(str, Integer.class);
    }
}
