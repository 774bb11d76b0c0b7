/*
 * Function that deserializes a string into an AxisTransform through SimpleSerializationKt;
 * HeadingSensorSettings names it as the fallback reader for "gyroBias" when no parser is supplied.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GyroBiasEstimateDefaultReader extends Lambda implements Function1 {
    public static final GyroBiasEstimateDefaultReader INSTANCE = new GyroBiasEstimateDefaultReader();

    public GyroBiasEstimateDefaultReader() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return convert((String) o);
    }

    public final Object convert(String str) {
        return SimpleSerializationKt.deserialize(str, AxisTransform.class);
    }
}
