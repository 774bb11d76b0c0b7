/*
 * Writes a RadioBiasModelType as its label, the string RadioResidualMethodAndroidParser turns back
 * into the type through fromLabel.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RadioResidualMethodAndroidSerializer extends Lambda<String> implements Function1<RadioBiasModelType, String> {
    public static final RadioResidualMethodAndroidSerializer INSTANCE = new RadioResidualMethodAndroidSerializer();

    RadioResidualMethodAndroidSerializer() {
        super(1);
    }

    @Override
    public final String invoke(RadioBiasModelType radioBiasModelType) {
        String label = radioBiasModelType.getLabel();
        // A null label is rejected here, so the stored string is never null.
        Intrinsics.checkNotNullExpressionValue(label, "it.parsingName()");
        return label;
    }
}
