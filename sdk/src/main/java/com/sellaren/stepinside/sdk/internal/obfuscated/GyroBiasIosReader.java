/*
 * Reader for the "useGyroBias_ios" setting: it casts its argument to String and passes it to
 * SimpleSerializationKt.deserialize with Boolean as the target class.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GyroBiasIosReader extends Lambda implements Function1 {
    public static final GyroBiasIosReader INSTANCE = new GyroBiasIosReader();

    public GyroBiasIosReader() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return convert((String) o);
    }

    public final Object convert(String str) {
        return SimpleSerializationKt.deserialize(str, Boolean.class);
    }
}
