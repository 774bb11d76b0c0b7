/*
 * Reader for the "gyroBias" setting. Each call builds a fresh AxisTransform.Builder, reads an
 * object from the string and casts it to AxisTransform, and it is paired with
 * GyroBiasEstimateWriter in the same Setting.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class GyroBiasEstimateParser extends Lambda<AxisTransform> implements Function1<String, AxisTransform> {
    public static final GyroBiasEstimateParser INSTANCE = new GyroBiasEstimateParser();

    GyroBiasEstimateParser() {
        super(1);
    }

    @Override
    public final AxisTransform invoke(String str) {
        Object readObjectFromString = new AxisTransform.Builder().readObjectFromString(str);
        return (AxisTransform) readObjectFromString;
    }
}
