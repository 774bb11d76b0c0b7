/*
 * Static helpers that supply containsAll and putAll for MutableSafeMaps. When the other map is a
 * KeyedSafeMap they use its own iteration or a MutableSafeMap delegate; otherwise they walk
 * entrySet. Both throw IllegalArgumentException when given the same map for both arguments.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Map;

public final class MapBridge {
    /**
     * Passes each key and value of the argument to containsEntry and stops at the first miss; for
     * example, a 2-entry map checked against a 3-entry map with matching equivalences returns
     * false without looking at any entries.
     */
    public static boolean containsAll(final MutableSafeMap<?, ?> mutableSafeMap, Map<?, ?> map) {
        if (mutableSafeMap != map) {
            if (map instanceof KeyedSafeMap) {
                KeyedSafeMap keyedSafeMap = (KeyedSafeMap) map;
                // The size shortcut and the delegation need both the key and the value
                // equivalences to match; otherwise entries are checked one by one through
                // allEntriesMatch.
                if (keyedSafeMap.keyEquivalence().equals(mutableSafeMap.keyEquivalence()) && keyedSafeMap.valueEquivalence().equals(mutableSafeMap.valueEquivalence())) {
                    if (mutableSafeMap.size() < keyedSafeMap.size()) {
                        return false;
                    }
                    if (keyedSafeMap instanceof MutableSafeMap) {
                        return ((MutableSafeMap) keyedSafeMap).containsAllOf(mutableSafeMap);
                    }
                }
                return keyedSafeMap.allEntriesMatch(new EntryPredicate() {
                    @Override
                    public boolean test(Object key, Object value) {
                        return mutableSafeMap.containsEntry(key, value);
                    }
                });
            }
            for (Map.Entry entry : map.entrySet()) {
                if (!mutableSafeMap.containsEntry(entry.getKey(), entry.getValue())) {
                    return false;
                }
            }
            return true;
        }
        throw new IllegalArgumentException();
    }

    public static <K, V> void putAll(final MutableSafeMap<K, V> mutableSafeMap, Map<? extends K, ? extends V> map) {
        if (mutableSafeMap != map) {
            // Calls setSize with the combined long count before any entry is added.
            mutableSafeMap.setSize(mutableSafeMap.sizeLong() + SizeHelper.sizeOf(map));
            if (map instanceof KeyedSafeMap) {
                // A MutableSafeMap pushes its own entries into the target, other KeyedSafeMaps are
                // walked with forEachEntry, and plain maps go through entrySet.
                if (map instanceof MutableSafeMap) {
                    ((MutableSafeMap) map).addAllTo(mutableSafeMap);
                } else {
                    ((KeyedSafeMap) map).forEachEntry(new EntryConsumer<K, V>() {
                        @Override
                        public void accept(K key, V value) {
                            mutableSafeMap.addEntry(key, value);
                        }
                    });
                }
            } else {
                for (Map.Entry entry : map.entrySet()) {
                    mutableSafeMap.addEntry((K) entry.getKey(), (V) entry.getValue());
                }
            }
            return;
        }
        throw new IllegalArgumentException();
    }
}
