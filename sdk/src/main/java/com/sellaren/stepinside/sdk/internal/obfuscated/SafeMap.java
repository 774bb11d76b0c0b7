/*
 * A Map that can compare itself with any Map; MapEquality calls equalsMap only after the sizes
 * match.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Map;

public interface SafeMap<K, V> extends Map<K, V> {
    boolean equalsMap(Map<?, ?> map);
}
