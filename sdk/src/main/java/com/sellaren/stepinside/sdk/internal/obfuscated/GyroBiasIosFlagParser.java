/*
 * Converts the exported "useGyroBias" value of the iOS bias setting with Boolean.parseBoolean, so
 * only "true", ignoring case, gives true.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class GyroBiasIosFlagParser extends Lambda implements Function1 {
    public static final GyroBiasIosFlagParser INSTANCE = new GyroBiasIosFlagParser();

    GyroBiasIosFlagParser() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return convert((String) o);
    }

    public final boolean convert(String str) {
        return Boolean.parseBoolean(str);
    }
}
