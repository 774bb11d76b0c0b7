/*
 * Decides set equality by the java.util.Set rule: the same object is equal, while a non-set or a
 * set of a different size is not. Sets of the same size compare with containsAll, and a
 * ClassCastException or NullPointerException counts as not equal.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Set;

import javax.annotation.Nonnull;

public final class SetEquality {
    public static boolean isEqual(@Nonnull Set<?> set, Object object) {
        if (set == object) {
            return true;
        }
        if (object instanceof Set) {
            Set set2 = (Set) object;
            if (set2.size() == set.size()) {
                try {
                    return set.containsAll(set2);
                } catch (ClassCastException e) {
                } catch (NullPointerException e2) {
                }
            }
        }
        return false;
    }
}
