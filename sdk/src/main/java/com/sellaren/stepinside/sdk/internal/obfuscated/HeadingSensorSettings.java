/*
 * Groups the heading-related settings into five Setting fields, each built once in the
 * constructor. Every Setting gets a key, a default, a value class, platform tags, a serializer, a
 * reader and a list of exports. The Boolean flags serialize with SimpleSerializeFunction and read
 * with their own reader, while "gyroBias" uses GyroBiasEstimateWriter and GyroBiasEstimateParser
 * for its AxisTransform. The Android and iOS bias flags also export under the shared name
 * "useGyroBias" at the gyro-bias export version. Each getter returns the same Setting object on
 * every call.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class HeadingSensorSettings extends SettingsGroup {
    /**
     * Holds the "useGyro" setting, which defaults to true and is tagged for Android, iOS and
     * heading.
     */
    private final Setting<Boolean> getSubGroups2;
    /**
     * Holds "useSLHeading", which defaults to true and carries the same three tags.
     */
    private final Setting<Boolean> collectOwnSettings;
    /**
     * Holds "useGyroBias_android", which defaults to false and is tagged for Android and heading
     * only.
     */
    private final Setting<Boolean> collectSubGroups;
    /**
     * Holds "useGyroBias_ios", which defaults to true and is tagged for iOS and heading only.
     */
    private final Setting<Boolean> getUseGyroBiasIos;
    /**
     * Holds "gyroBias", an AxisTransform that starts from AxisTransform.defaultInstance() and is
     * tagged for Android and heading.
     */
    private final Setting<AxisTransform> getGyroBias;

    public final Setting<Boolean> getGetSubGroups2() {
        return this.getSubGroups2;
    }

    public final Setting<Boolean> getCollectOwnSettings() {
        return this.collectOwnSettings;
    }

    public final Setting<Boolean> getCollectSubGroups() {
        return this.collectSubGroups;
    }

    public final Setting<Boolean> getGetUseGyroBiasIos() {
        return this.getUseGyroBiasIos;
    }

    public final Setting<AxisTransform> getGetGyroBias() {
        return this.getGyroBias;
    }

    public HeadingSensorSettings() {
        String str = "useGyro";
        Boolean useGyroDefault = true;
        List listOfValues = CollectionsKt.listOf(SettingTag.ANDROID, SettingTag.HEADING, SettingTag.IOS);
        Function1<String, Boolean> gyroEnabledReader = GyroEnabledReader.INSTANCE;
        // The seventh constructor argument is null for every setting built in this constructor.
        Function1 gyroEnabledReader2 = null;
        List listOf = CollectionsKt.listOf();
        Setting<Boolean> setting = new Setting<>(str, useGyroDefault, Boolean.class, listOfValues, SimpleSerializeFunction.INSTANCE, gyroEnabledReader, gyroEnabledReader2, listOf);
        this.getSubGroups2 = setting;
        String str2 = "useSLHeading";
        Boolean useSlHeadingDefault = true;
        List listOfValues2 = CollectionsKt.listOf(SettingTag.ANDROID, SettingTag.HEADING, SettingTag.IOS);
        Function1<String, Boolean> slHeadingEnabledReader = SlHeadingEnabledReader.INSTANCE;
        Function1 slHeadingEnabledReader2 = null;
        List listOf2 = CollectionsKt.listOf();
        Setting<Boolean> setting2 = new Setting<>(str2, useSlHeadingDefault, Boolean.class, listOfValues2, SimpleSerializeFunction.INSTANCE, slHeadingEnabledReader, slHeadingEnabledReader2, listOf2);
        this.collectOwnSettings = setting2;
        String str3 = "useGyroBias_android";
        Boolean useGyroBiasAndroidDefault = false;
        List listOfValues3 = CollectionsKt.listOf(SettingTag.ANDROID, SettingTag.HEADING);
        Function1<String, Boolean> gyroBiasAndroidReader = GyroBiasAndroidReader.INSTANCE;
        // Exports this flag as "useGyroBias", converting the string with
        // GyroBiasAndroidFlagParser; the iOS flag below exports under the same name.
        List listOf3 = CollectionsKt.listOf(new ParameterExport("useGyroBias", ConfigType.VersionHistory.INSTANCE.getGyroBiasExportVersion(), GyroBiasAndroidFlagParser.INSTANCE));
        Function1 gyroBiasAndroidReader2 = null;
        Setting<Boolean> setting3 = new Setting<>(str3, useGyroBiasAndroidDefault, Boolean.class, listOfValues3, SimpleSerializeFunction.INSTANCE, gyroBiasAndroidReader, gyroBiasAndroidReader2, listOf3);
        this.collectSubGroups = setting3;
        String str4 = "useGyroBias_ios";
        Boolean useGyroBiasIosDefault = true;
        List listOfValues4 = CollectionsKt.listOf(SettingTag.IOS, SettingTag.HEADING);
        Function1<String, Boolean> gyroBiasIosReader = GyroBiasIosReader.INSTANCE;
        // Shares the export name with the Android flag but converts through GyroBiasIosFlagParser
        // and defaults to true rather than false.
        List listOf4 = CollectionsKt.listOf(new ParameterExport("useGyroBias", ConfigType.VersionHistory.INSTANCE.getGyroBiasExportVersion(), GyroBiasIosFlagParser.INSTANCE));
        Function1 gyroBiasIosReader2 = null;
        Setting<Boolean> setting4 = new Setting<>(str4, useGyroBiasIosDefault, Boolean.class, listOfValues4, SimpleSerializeFunction.INSTANCE, gyroBiasIosReader, gyroBiasIosReader2, listOf4);
        this.getUseGyroBiasIos = setting4;
        String str5 = "gyroBias";
        AxisTransform defaultInstance = AxisTransform.defaultInstance();
        List listOfValues5 = CollectionsKt.listOf(SettingTag.ANDROID, SettingTag.HEADING);
        Function1<AxisTransform, String> gyroBiasEstimateWriter = GyroBiasEstimateWriter.INSTANCE;
        Function1<String, AxisTransform> gyroBiasEstimateParser = GyroBiasEstimateParser.INSTANCE;
        List listOf5 = CollectionsKt.listOf();
        Class<AxisTransform> cls = AxisTransform.class;
        Class cls2 = cls;
        // Fall back to the generic serializer and reader when no custom converter is set
        Setting<AxisTransform> setting5 = new Setting<>(str5, defaultInstance, cls2, listOfValues5, gyroBiasEstimateWriter != null ? gyroBiasEstimateWriter : SimpleSerializeFunction.INSTANCE, gyroBiasEstimateParser != null ? gyroBiasEstimateParser : GyroBiasEstimateDefaultReader.INSTANCE, (Function1<AxisTransform, Boolean>) null, (List<ParameterExport<String, AxisTransform>>) listOf5);
        this.getGyroBias = setting5;
    }
}
