/*
 * Writes a RadioEnableState as the string from its writeObjectToString, the form
 * RadioEnableStateParser reads back; PositioningSettings uses it to store radioEnableState.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RadioEnableStateSerializer extends Lambda<String> implements Function1<RadioEnableState, String> {
    public static final RadioEnableStateSerializer INSTANCE = new RadioEnableStateSerializer();

    RadioEnableStateSerializer() {
        super(1);
    }

    @Override
    public final String invoke(RadioEnableState radioEnableState) {
        Intrinsics.checkNotNullParameter(radioEnableState, "");
        String writeObjectToString = radioEnableState.writeObjectToString();
        // A null result from writeObjectToString fails here instead of reaching the caller as a
        // String.
        Intrinsics.checkNotNullExpressionValue(writeObjectToString, "it.writeObjectToString()");
        return writeObjectToString;
    }
}
