/*
 * Builds a SettingsMap for a prefix, putting each entry's key with its Class in argument order;
 * neither key, type nor prefix is checked here, and with no entries the new map is returned as
 * constructed.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public final class SettingsBuilder {

    public static SettingsMap<String> create(String prefix, SettingEntry<?>... entries) {
        SettingsMap<String> map = new SettingsMap<String>((String) prefix);

        for (SettingEntry<?> entry : entries) {
            map.put(entry.getKey(), entry.getType());
        }

        return map;
    }


    public static class SettingEntry<T> {
        private final String key;
        private final Class<T> type;

        public SettingEntry(String key, Class<T> type) {
            this.key = key;
            this.type = type;
        }

        public String getKey() {
            return this.key;

        }

        public Class<T> getType() {
            return this.type;
        }
    }
}
