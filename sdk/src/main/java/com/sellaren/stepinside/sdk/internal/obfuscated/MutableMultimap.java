/*
 * Multimap contract joining the read and write views, with entry checks, single-entry puts and
 * bulk merges from another multimap.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A MutableMultimap is a ReadMultimap and WriteMultimap.
 */
public interface MutableMultimap<K, V> extends ReadMultimap<K, V>, WriteMultimap<K, V> {
    boolean containsEntry(Object key, Object value);
    void putEntry(K key, V value);

    boolean addAll(MutableMultimap<?, ?> other);
    void putAll(MutableMultimap<? super K, ? super V> multimap);
}
