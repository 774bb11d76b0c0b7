/*
 * Writes a HeadingUpdateMode as the string from getValue(), the form StepUpdaterMethodParser reads
 * back through fromValue.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StepUpdaterMethodSerializer extends Lambda<String> implements Function1<HeadingUpdateMode, String> {
    public static final StepUpdaterMethodSerializer INSTANCE = new StepUpdaterMethodSerializer();

    StepUpdaterMethodSerializer() {
        super(1);
    }

    @Override
    public final String invoke(HeadingUpdateMode headingUpdateMode) {
        String value = headingUpdateMode.getValue();
        // A null value is rejected here, so the stored string is never null.
        Intrinsics.checkNotNullExpressionValue(value, "it.parsingName()");
        return value;
    }
}
