/*
 * Reads the older radioResidualMethod key for the Android setting: surrounding whitespace is
 * trimmed and the rest is looked up by label in RadioBiasModelType.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class RadioResidualMethodAndroidLegacyParser extends Lambda<RadioBiasModelType> implements Function1<String, RadioBiasModelType> {
    public static final RadioResidualMethodAndroidLegacyParser INSTANCE = new RadioResidualMethodAndroidLegacyParser();

    RadioResidualMethodAndroidLegacyParser() {
        super(1);
    }

    @Override
    public final RadioBiasModelType invoke(String str) {
        Intrinsics.checkNotNullParameter(str, "");
        // trim with an empty char array strips whitespace, so a value written with padding still
        // matches its label.
        return RadioBiasModelType.fromLabel(StringsKt.trim(str, new char[0]));
    }
}
