/*
 * Reads the older stepUpdaterMethod key: whitespace around the value is trimmed and the rest is
 * passed to HeadingUpdateMode.fromValue.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class StepUpdaterMethodLegacyParser extends Lambda<HeadingUpdateMode> implements Function1<String, HeadingUpdateMode> {
    public static final StepUpdaterMethodLegacyParser INSTANCE = new StepUpdaterMethodLegacyParser();

    StepUpdaterMethodLegacyParser() {
        super(1);
    }

    @Override
    public final HeadingUpdateMode invoke(String str) {
        Intrinsics.checkNotNullParameter(str, "");
        // trim with an empty char array strips whitespace, so a padded value matches the same mode
        // as an unpadded one.
        return HeadingUpdateMode.fromValue(StringsKt.trim(str, new char[0]));
    }
}
