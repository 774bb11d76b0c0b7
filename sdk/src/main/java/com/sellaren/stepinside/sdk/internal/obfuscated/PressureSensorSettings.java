/*
 * Holds one experimental Setting, "pressureEnabledMap", a Boolean that defaults to false,
 * serializes with SimpleSerializeFunction and reads through PressureEnabledReader.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class PressureSensorSettings extends SettingsGroup {
    /**
     * Built once in the constructor with an empty export list and a null seventh argument, so this
     * setting has no alternate export name.
     */
    private final Setting<Boolean> getSubGroups2;

    public final Setting<Boolean> getGetSubGroups2() {
        return this.getSubGroups2;
    }

    public PressureSensorSettings() {
        String str = "pressureEnabledMap";
        Boolean pressureEnabledDefault = false;
        List listOf = CollectionsKt.listOf(SettingTag.EXPERIMENTAL);
        Function1<String, Boolean> pressureEnabledReader = PressureEnabledReader.INSTANCE;
        Function1 pressureEnabledReader2 = null;
        List listOf2 = CollectionsKt.listOf();
        Setting<Boolean> setting = new Setting<>(str, pressureEnabledDefault, Boolean.class, listOf, SimpleSerializeFunction.INSTANCE, pressureEnabledReader, pressureEnabledReader2, listOf2);
        this.getSubGroups2 = setting;
    }
}
