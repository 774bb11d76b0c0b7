/*
 * Decides map equality for a SafeMap: the same object is equal, while non-maps and maps of a
 * different size are not. Maps of the same size go to equalsMap, and a ClassCastException or
 * NullPointerException thrown there counts as not equal.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Map;

import javax.annotation.Nonnull;

public final class MapEquality {
    public static boolean isEqual(@Nonnull SafeMap<?, ?> safeMap, Object object) {
        if (safeMap == object) {
            return true;
        }
        if (object instanceof Map) {
            Map map = (Map) object;
            if (map.size() == safeMap.size()) {
                try {
                    return safeMap.equalsMap(map);
                } catch (ClassCastException e) {
                } catch (NullPointerException e2) {
                }
            }
        }
        return false;
    }
}
