package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.List;

/**
 * Holds the single pressure setting.
 */
public final class PressureSensorSettings extends SettingsGroup {
    private final Setting<Boolean> getSubGroups2;

    public final Setting<Boolean> getGetSubGroups2() {
        return this.getSubGroups2;
    }

    public PressureSensorSettings() {
        // "pressureEnabledMap" defaults to false and carries only the EXPERIMENTAL tag. Unlike the
        // heading flags, it has no platform tags and no exports.
        String str = "pressureEnabledMap";
        Boolean pressureEnabledDefault = false;
        List listOf = CollectionUtils.listOf(DebugFeature.EXPERIMENTAL);
        Converter<String, Boolean> pressureEnabledReader = PressureEnabledReader.INSTANCE;
        Converter pressureEnabledReader2 = null;
        List listOf2 = CollectionUtils.listOf();
        Setting<Boolean> setting = new Setting<>(str, pressureEnabledDefault, Boolean.class, listOf, SimpleSerializeFunction.INSTANCE, pressureEnabledReader, pressureEnabledReader2, listOf2);
        this.getSubGroups2 = setting;
    }
}
