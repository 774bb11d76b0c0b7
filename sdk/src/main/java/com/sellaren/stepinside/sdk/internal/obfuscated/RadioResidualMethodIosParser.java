/*
 * Maps the current radioResidualMethod_ios string to a RadioBiasModelType through fromLabel
 * without trimming; RadioResidualMethodIosSerializer writes the label it reads.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RadioResidualMethodIosParser extends Lambda<RadioBiasModelType> implements Function1<String, RadioBiasModelType> {
    public static final RadioResidualMethodIosParser INSTANCE = new RadioResidualMethodIosParser();

    RadioResidualMethodIosParser() {
        super(1);
    }

    @Override
    public final RadioBiasModelType invoke(String str) {
        // A null string is rejected before the lookup.
        Intrinsics.checkNotNullParameter(str, "");
        return RadioBiasModelType.fromLabel(str);
    }
}
