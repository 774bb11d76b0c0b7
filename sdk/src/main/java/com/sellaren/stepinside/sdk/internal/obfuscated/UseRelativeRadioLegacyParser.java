/*
 * Maps the older useRelativeRadio boolean string onto RadioBiasModelType: exactly the text of
 * Jackson's VALUE_TRUE token, "true", gives RELATIVE, and any other string gives STANDARD.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonToken;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UseRelativeRadioLegacyParser extends Lambda<RadioBiasModelType> implements Function1<String, RadioBiasModelType> {
    public static final UseRelativeRadioLegacyParser INSTANCE = new UseRelativeRadioLegacyParser();

    UseRelativeRadioLegacyParser() {
        super(1);
    }

    @Override
    public final RadioBiasModelType invoke(String str) {
        Intrinsics.checkNotNullParameter(str, "");
        // The comparison is exact, so "false", "TRUE" and " true" all give STANDARD.
        return Intrinsics.areEqual(str, JsonToken.VALUE_TRUE.asString()) ? RadioBiasModelType.RELATIVE : RadioBiasModelType.STANDARD;
    }
}
