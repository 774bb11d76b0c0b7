/*
 * Maps the current stepUpdaterMethod_android string to a HeadingUpdateMode through fromValue
 * without trimming; StepUpdaterMethodSerializer writes the form it reads.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StepUpdaterMethodParser extends Lambda<HeadingUpdateMode> implements Function1<String, HeadingUpdateMode> {
    public static final StepUpdaterMethodParser INSTANCE = new StepUpdaterMethodParser();

    StepUpdaterMethodParser() {
        super(1);
    }

    @Override
    public final HeadingUpdateMode invoke(String str) {
        // A null string is rejected before the lookup.
        Intrinsics.checkNotNullParameter(str, "");
        return HeadingUpdateMode.fromValue(str);
    }
}
