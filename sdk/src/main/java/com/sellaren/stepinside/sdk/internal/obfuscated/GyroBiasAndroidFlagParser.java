/*
 * Single-argument function that turns a string into a boolean; HeadingSensorSettings uses it to
 * convert the exported "useGyroBias" value of the Android bias setting.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class GyroBiasAndroidFlagParser extends Lambda implements Function1 {
    public static final GyroBiasAndroidFlagParser INSTANCE = new GyroBiasAndroidFlagParser();

    GyroBiasAndroidFlagParser() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return convert((String) o);
    }

    /**
     * Only "true", in any letter case, gives true; null or any other text gives false.
     */
    public final boolean convert(String str) {
        return Boolean.parseBoolean(str);
    }
}
