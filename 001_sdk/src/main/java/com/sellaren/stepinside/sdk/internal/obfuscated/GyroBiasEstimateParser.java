package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Parses a stored gyroBias string back into an AxisTransform.
 */
final class GyroBiasEstimateParser extends Lambda implements Converter<String, AxisTransform> {
    public static final GyroBiasEstimateParser INSTANCE = new GyroBiasEstimateParser();

    GyroBiasEstimateParser() {
        super(1);
    }

    @Override
    public final AxisTransform convert(String str) {
        Object readObjectFromString = new AxisTransform.Builder().readObjectFromString(str);
        // Throws ClassCastException if the Builder returns something other than an AxisTransform.
        return (AxisTransform) readObjectFromString;
    }
}
