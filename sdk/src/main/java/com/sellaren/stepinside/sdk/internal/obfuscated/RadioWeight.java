package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A key with a value, e.g. a radio with its expected level.
 */
public class RadioWeight<K, V> {

    private final K key;
    private final V value;

    public RadioWeight(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "RadioWeight{" + key + "=" + value + "}";
    }
}
