/*
 * Reader for the "useGyroBias_android" setting that passes the string to
 * SimpleSerializationKt.deserialize with Boolean as the target class.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GyroBiasAndroidReader extends Lambda implements Function1 {
    public static final GyroBiasAndroidReader INSTANCE = new GyroBiasAndroidReader();

    public GyroBiasAndroidReader() {
        super(1);
    }

    /**
     * The cast throws ClassCastException for a non-String argument.
     */
    @Override
    public Object invoke(Object o) {
        return convert((String) o);
    }

    public final Object convert(String str) {
        return SimpleSerializationKt.deserialize(str, Boolean.class);
    }
}
