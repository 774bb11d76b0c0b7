/*
 * Property delegate whose get and set forward to the wrapped Setting's getValue and setValue;
 * thisRef is ignored, and only property and setting are null-checked, not the value passed to set.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class SettingDelegate<T> {
    private final Setting<T> setting;

    public final T get(Object thisRef, KProperty<?> property) {
        Intrinsics.checkParameterIsNotNull(property, "property");
        return setting.getValue();
    }

    public final void set(Object thisRef, KProperty<?> property, T value) {
        Intrinsics.checkParameterIsNotNull(property, "property");
        setting.setValue(value);
    }

    public SettingDelegate(Setting<T> setting) {
        Intrinsics.checkParameterIsNotNull(setting, "setting");
        this.setting = setting;
    }
}
