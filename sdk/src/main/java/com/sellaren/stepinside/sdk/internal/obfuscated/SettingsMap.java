package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Setting keys with their value types, under a common key prefix; SettingsBuilder fills it.
 */
public final class SettingsMap<K> {
    private final String prefix;
    private final Map<K, Class<?>> types = new LinkedHashMap<>();

    public SettingsMap(@NonNull String prefix) {
        this.prefix = prefix;
    }

    public void put(@NonNull K key, @NonNull Class<?> type) {
        types.put(key, type);
    }
}
