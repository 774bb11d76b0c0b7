/*
 * Serializer for the "gyroBias" setting. Each call builds a fresh AxisTransform.Builder and writes
 * the given AxisTransform to a string, which the same Setting reads back through
 * GyroBiasEstimateParser.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class GyroBiasEstimateWriter extends Lambda<String> implements Function1<AxisTransform, String> {
    public static final GyroBiasEstimateWriter INSTANCE = new GyroBiasEstimateWriter();

    GyroBiasEstimateWriter() {
        super(1);
    }

    @Override
    public final String invoke(AxisTransform axisTransform) {
        String writeObjectToString = new AxisTransform.Builder().writeObjectToString(axisTransform);
        return writeObjectToString;
    }
}
