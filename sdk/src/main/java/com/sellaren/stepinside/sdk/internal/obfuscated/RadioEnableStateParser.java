/*
 * Rebuilds a RadioEnableState from its string form: a default-constructed instance reads its
 * fields through readObjectFromString and is then returned. It is the reading half of the pair
 * with RadioEnableStateSerializer, and PositioningSettings installs both for radioEnableState.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RadioEnableStateParser extends Lambda<RadioEnableState> implements Function1<String, RadioEnableState> {
    public static final RadioEnableStateParser INSTANCE = new RadioEnableStateParser();

    RadioEnableStateParser() {
        super(1);
    }

    @Override
    public final RadioEnableState invoke(String str) {
        try {
            // A null string is rejected before any object is built.
            Intrinsics.checkNotNullParameter(str, "");
            RadioEnableState radioEnableState = new RadioEnableState();
            radioEnableState.readObjectFromString(str);
            return radioEnableState;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Passes checked exceptions of the parser on unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast never fails and the original Throwable leaves as thrown; the
        // RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
