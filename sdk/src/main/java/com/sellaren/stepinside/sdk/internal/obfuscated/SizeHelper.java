/*
 * Long-based size helpers that read counts beyond the int range from Sized types through getSize
 * and clamp them when an int is required.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Collection;
import java.util.Map;

public final class SizeHelper {
    /**
     * Prefers getSize so counts above the int range are not clamped.
     */
    public static long sizeOf(Collection<?> collection) {
        return collection instanceof Sized ? ((Sized) collection).getSize() : (long) collection.size();
    }

    /**
     * Applies the same Sized-first rule to maps.
     */
    public static long sizeOf(Map<?, ?> map) {
        return map instanceof Sized ? ((Sized) map).getSize() : (long) map.size();
    }

    /**
     * For example, 5 stays 5, while 3000000000 exceeds 2147483647 and becomes Integer.MAX_VALUE.
     */
    public static int clampToInt(long sizeLong) {
        return sizeLong <= 2147483647L ? (int) sizeLong : Integer.MAX_VALUE;
    }
}
