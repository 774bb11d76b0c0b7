package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Property delegate that reads and writes the value of a setting.
 *
 * @param <T> setting value type
 */
public final class SettingDelegate<T> {
    /** Backing setting. */
    private final Setting<T> setting;

    /**
     * thisRef is ignored and property is only null-checked. Every read and write goes to the one
     * backing setting.
     */
    public final T getValue(Object thisRef, ReflectedProperty<?> property) {
        RuntimeChecks.checkParameterNotNull(property, "property");
        return this.setting.getValue();
    }

    public final void setValue(Object thisRef, ReflectedProperty<?> property, T value) {
        RuntimeChecks.checkParameterNotNull(property, "property");
        this.setting.setValue(value);
    }

    public SettingDelegate(Setting<T> setting) {
        RuntimeChecks.checkParameterNotNull(setting, "setting");
        this.setting = setting;
    }
}
