/*
 * Groups the positioning settings as one SettingsGroup: each field is a final Setting built once
 * in the constructor from a key, a default value, the value class, tags, a serializer, a
 * deserializer and a list of ParameterExport entries for older keys. The getters hand out those
 * Setting objects themselves, so a change made through one is what getOwnSettingPairs later reads.
 * Plain Boolean, Integer and Double settings pair SimpleSerializeFunction with a per-setting
 * deserializer class, while the enum-like settings and RadioEnableState get dedicated serializer
 * and parser pairs. getOwnSettingPairs adds two extra pairs derived from radioResidualMethodIos
 * under its older keys.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class PositioningSettings extends SettingsGroup {
    /**
     * Several storage keys differ from the field names: stepUpdaterMethod is stored as
     * "stepUpdaterMethod_android", radioResidualMethodIos as "radioResidualMethod_ios", and
     * forceDbUploads as "forceDBUploads".
     */
    private final Setting<Boolean> enableWifi;
    private final Setting<Boolean> enableBluetooth;
    private final Setting<HeadingUpdateMode> stepUpdaterMethod;
    private final Setting<SimulationMode> stepSimulatorMethod;
    private final Setting<RadioEnableState> radioEnableState;
    private final Setting<Integer> bluetoothScanInterval;
    /**
     * useHeading and useHeadingAndroid are separate settings with keys "useHeading" and
     * "useHeading_android"; only the first carries the DEPRECATED tag.
     */
    private final Setting<Boolean> useHeading;
    private final Setting<Boolean> useHeadingAndroid;
    private final Setting<Boolean> estimateHeadingBiasAndroid;
    private final Setting<Boolean> useStepDetect;
    /**
     * The iOS and Android residual methods share the type RadioBiasModelType and the default
     * RELATIVE but keep separate keys, tags and legacy exports, and only the iOS one feeds
     * getOwnSettingPairs.
     */
    private final Setting<RadioBiasModelType> radioResidualMethodIos;
    private final Setting<RadioBiasModelType> radioResidualMethodAndroid;
    private final Setting<Double> processNoiseStdDevForBiasUpdateAndroid;
    private final Setting<Double> measurementNoiseStdDevForBiasUpdateAndroid;
    private final Setting<Double> processNoiseStdDevForLineBiasSlopeAndroid;
    private final Setting<Double> processNoiseStdDevForLineBiasOffsetAndroid;
    private final Setting<Double> measurementNoiseStdDevForLineBiasAndroid;
    private final Setting<Double> minRadioLevelForBiasUpdateAndroid;
    private final Setting<Boolean> defaultEnabledFlag;
    private final Setting<Boolean> forceDbUploads;
    private final Setting<Boolean> useWifiModeScanOnly;

    /**
     * Each getter returns the live Setting, not a copy of its value, so callers change this
     * group's state through it.
     */
    public final Setting<Boolean> getEnableWifi() {
        return this.enableWifi;
    }

    public final Setting<Boolean> getEnableBluetooth() {
        return this.enableBluetooth;
    }

    public final Setting<HeadingUpdateMode> getStepUpdaterMethod() {
        return this.stepUpdaterMethod;
    }

    public final Setting<SimulationMode> getStepSimulatorMethod() {
        return this.stepSimulatorMethod;
    }

    public final Setting<RadioEnableState> getRadioEnableState() {
        return this.radioEnableState;
    }

    public final Setting<Integer> getBluetoothScanInterval() {
        return this.bluetoothScanInterval;
    }

    public final Setting<Boolean> getUseHeading() {
        return this.useHeading;
    }

    public final Setting<Boolean> getUseHeadingAndroid() {
        return this.useHeadingAndroid;
    }

    public final Setting<Boolean> getEstimateHeadingBiasAndroid() {
        return this.estimateHeadingBiasAndroid;
    }

    public final Setting<Boolean> getUseStepDetect() {
        return this.useStepDetect;
    }

    public final Setting<RadioBiasModelType> getRadioResidualMethodIos() {
        return this.radioResidualMethodIos;
    }

    public final Setting<RadioBiasModelType> getRadioResidualMethodAndroid() {
        return this.radioResidualMethodAndroid;
    }

    public final Setting<Double> getProcessNoiseStdDevForBiasUpdateAndroid() {
        return this.processNoiseStdDevForBiasUpdateAndroid;
    }

    public final Setting<Double> getMeasurementNoiseStdDevForBiasUpdateAndroid() {
        return this.measurementNoiseStdDevForBiasUpdateAndroid;
    }

    public final Setting<Double> getProcessNoiseStdDevForLineBiasSlopeAndroid() {
        return this.processNoiseStdDevForLineBiasSlopeAndroid;
    }

    public final Setting<Double> getProcessNoiseStdDevForLineBiasOffsetAndroid() {
        return this.processNoiseStdDevForLineBiasOffsetAndroid;
    }

    public final Setting<Double> getMeasurementNoiseStdDevForLineBiasAndroid() {
        return this.measurementNoiseStdDevForLineBiasAndroid;
    }

    public final Setting<Double> getMinRadioLevelForBiasUpdateAndroid() {
        return this.minRadioLevelForBiasUpdateAndroid;
    }

    public final Setting<Boolean> getDefaultEnabledFlag() {
        return this.defaultEnabledFlag;
    }

    public final Setting<Boolean> getForceDbUploads() {
        return this.forceDbUploads;
    }

    public final Setting<Boolean> getUseWifiModeScanOnly() {
        return this.useWifiModeScanOnly;
    }

    // Exports the iOS radio residual method also under its legacy keys
    @Override
    protected List<Pair<String, String>> getOwnSettingPairs(boolean changedOnly) {
        String str;
        // A new list is built on each call; it stays empty when changedOnly is true and
        // radioResidualMethodIos reports no change.
        List<Pair<String, String>> pairs = (List<Pair<String, String>>) new ArrayList();
        // With changedOnly false the pairs are added whatever the value, so a full export always
        // contains both keys.
        if (!changedOnly || this.radioResidualMethodIos.isChanged()) {
            RadioBiasModelType value = this.radioResidualMethodIos.getValue();
            if (value != null) {
                // STANDARD maps to "false", RELATIVE and RECURSIVE_RELATIVE to "true", and any
                // other value to null. Example: RECURSIVE_RELATIVE is written as useRelativeRadio
                // "true", which UseRelativeRadioLegacyParser reads back as RELATIVE, so that older
                // key cannot carry the recursive variant.
                switch (value) {
                    case STANDARD:
                        str = "false";
                        break;
                    case RELATIVE:
                    case RECURSIVE_RELATIVE:
                        str = "true";
                        break;
                    default:
                        str = null;
                        break;
                }
            } else {
                str = null;
            }
            // The flag goes out unquoted, the bare text that UseRelativeRadioLegacyParser compares
            // with "true".
            pairs.add(TuplesKt.to("useRelativeRadio", str));
            // The label is wrapped in double-quote characters, so a label x is exported as the
            // three characters "x", unlike the bare useRelativeRadio value.
            pairs.add(TuplesKt.to("radioResidualMethod", '\"' + this.radioResidualMethodIos.getValue().getLabel() + '\"'));
        }
        // Only radioResidualMethodIos contributes to this list.
        return pairs;
    }

    /**
     * Every Setting below takes its arguments in one order: key, default value, value class, tags,
     * serializer, deserializer, null, then the ParameterExport list, which is empty except for
     * stepUpdaterMethod and the two residual-method settings.
     */
    public PositioningSettings() {
        String str = "enableWifi";
        Boolean valueOf = Boolean.valueOf(true);
        List list = CollectionsKt.listOf(SettingTag.ANDROID);
        List list2 = CollectionsKt.emptyList();
        // Plain Boolean settings use SimpleSerializeFunction for writing and a dedicated
        // deserializer class targeting Boolean.class for reading.
        this.enableWifi = new Setting(str, valueOf, Boolean.class, list, SimpleSerializeFunction.INSTANCE, EnableWifiDeserializer.INSTANCE, null, list2);
        String str2 = "enableBluetooth";
        Boolean valueOf2 = Boolean.valueOf(true);
        List list3 = CollectionsKt.listOf(SettingTag.ANDROID);
        List list4 = CollectionsKt.emptyList();
        this.enableBluetooth = new Setting(str2, valueOf2, Boolean.class, list3, SimpleSerializeFunction.INSTANCE, EnableBluetoothDeserializer.INSTANCE, null, list4);
        String str3 = "stepUpdaterMethod_android";
        HeadingUpdateMode defaultHeadingDependentUpdate = HeadingUpdateMode.HEADING_DEPENDENT_UPDATE_SOFT_DEAD_END_LINK_TYPE;
        List list5 = CollectionsKt.listOf(SettingTag.ANDROID);
        Function1 function14 = StepUpdaterMethodSerializer.INSTANCE;
        Function1 function15 = StepUpdaterMethodParser.INSTANCE;
        // Registers the older key stepUpdaterMethod with the version from getVersion340 and
        // StepUpdaterMethodLegacyParser, which trims whitespace before calling
        // HeadingUpdateMode.fromValue.
        List of = CollectionsKt.listOf(new ParameterExport("stepUpdaterMethod", ConfigType.VersionHistory.INSTANCE.getVersion340(), StepUpdaterMethodLegacyParser.INSTANCE));
        // Missing converters fall back to the generic serializer and deserializer
        if (function14 == null) {
            function14 = SimpleSerializeFunction.INSTANCE;
        }
        if (function15 == null) {
            function15 = StepUpdaterMethodDeserializer.INSTANCE;
        }
        // The serializer writes HeadingUpdateMode.getValue() and the parser reads that form back
        // with fromValue, so the two must stay in step if the values change.
        this.stepUpdaterMethod = new Setting<>(str3, defaultHeadingDependentUpdate, HeadingUpdateMode.class, list5, function14, function15, null, of);
        String str4 = "stepSimulatorMethod";
        SimulationMode defaultHeadingAndJumpDependentSim = SimulationMode.HEADING_AND_JUMP_DEPENDENT_SIM_STICK_TO_DEAD_ENDS;
        List list6 = CollectionsKt.listOf(SettingTag.ANDROID);
        Function1 function16 = StepSimulatorMethodSerializer.INSTANCE;
        Function1 function17 = StepSimulatorMethodParser.INSTANCE;
        List list7 = CollectionsKt.emptyList();
        if (function16 == null) {
            function16 = SimpleSerializeFunction.INSTANCE;
        }
        if (function17 == null) {
            function17 = StepSimulatorMethodDeserializer.INSTANCE;
        }
        // SimulationMode is written with getLabel() and read back with fromLabel; this setting has
        // no older keys.
        this.stepSimulatorMethod = new Setting<>(str4, defaultHeadingAndJumpDependentSim, SimulationMode.class, list6, function16, function17, null, list7);
        String str5 = "radioEnableState";
        // The default has Wi-Fi, Bluetooth and radio all ON; it is written with
        // writeObjectToString and read through readObjectFromString on a fresh instance.
        RadioEnableState radioEnableState = new RadioEnableState(RadioEnableState.WifiState.ON, RadioEnableState.BluetoothState.ON, RadioEnableState.RadioState.ON);
        List list8 = CollectionsKt.listOf(new SettingTag[]{SettingTag.ANDROID, SettingTag.RADIO});
        Function1 function18 = RadioEnableStateSerializer.INSTANCE;
        Function1 function19 = RadioEnableStateParser.INSTANCE;
        List list9 = CollectionsKt.emptyList();
        if (function18 == null) {
            function18 = SimpleSerializeFunction.INSTANCE;
        }
        if (function19 == null) {
            function19 = RadioEnableStateDeserializer.INSTANCE;
        }
        this.radioEnableState = new Setting<>(str5, radioEnableState, RadioEnableState.class, list8, function18, function19, null, list9);
        String str6 = "bluetoothScanInterval";
        // Default 1300, written by the generic serializer and read back as an Integer by
        // BluetoothScanIntervalDeserializer.
        Integer valueOf3 = Integer.valueOf(1300);
        List list10 = CollectionsKt.listOf(new SettingTag[]{SettingTag.ANDROID, SettingTag.RADIO});
        List list11 = CollectionsKt.emptyList();
        this.bluetoothScanInterval = new Setting(str6, valueOf3, Integer.class, list10, SimpleSerializeFunction.INSTANCE, BluetoothScanIntervalDeserializer.INSTANCE, null, list11);
        String str7 = "useHeading";
        Boolean valueOf4 = Boolean.valueOf(true);
        // The DEPRECATED tag marks this plain useHeading key; the Android-specific heading switch
        // that follows is tagged HEADING instead.
        List list12 = CollectionsKt.listOf(new SettingTag[]{SettingTag.ANDROID, SettingTag.DEPRECATED});
        List list13 = CollectionsKt.emptyList();
        this.useHeading = new Setting(str7, valueOf4, Boolean.class, list12, SimpleSerializeFunction.INSTANCE, UseHeadingDeserializer.INSTANCE, null, list13);
        String str8 = "useHeading_android";
        Boolean valueOf5 = Boolean.valueOf(true);
        List list14 = CollectionsKt.listOf(new SettingTag[]{SettingTag.ANDROID, SettingTag.HEADING});
        List list15 = CollectionsKt.emptyList();
        this.useHeadingAndroid = new Setting(str8, valueOf5, Boolean.class, list14, SimpleSerializeFunction.INSTANCE, UseHeadingAndroidDeserializer.INSTANCE, null, list15);
        String str9 = "estimateHeadingBias_android";
        Boolean valueOf6 = Boolean.valueOf(true);
        List list16 = CollectionsKt.listOf(new SettingTag[]{SettingTag.ANDROID, SettingTag.HEADING});
        List list17 = CollectionsKt.emptyList();
        this.estimateHeadingBiasAndroid = new Setting(str9, valueOf6, Boolean.class, list16, SimpleSerializeFunction.INSTANCE, EstimateHeadingBiasDeserializer.INSTANCE, null, list17);
        String str10 = "useStepDetect";
        Boolean valueOf7 = Boolean.valueOf(true);
        List list18 = CollectionsKt.listOf(new SettingTag[]{SettingTag.ANDROID, SettingTag.HEADING});
        this.useStepDetect = new Setting(str10, valueOf7, Boolean.class, list18, SimpleSerializeFunction.INSTANCE, UseStepDetectDeserializer.INSTANCE, null, CollectionsKt.emptyList());
        String str11 = "radioResidualMethod_ios";
        RadioBiasModelType defaultRadioResidualMethod = RadioBiasModelType.RELATIVE;
        // Only this setting carries the IOS tag; every other setting in the group includes
        // ANDROID.
        List list19 = CollectionsKt.listOf(new SettingTag[]{SettingTag.IOS, SettingTag.RADIO});
        Function1 function110 = RadioResidualMethodIosSerializer.INSTANCE;
        Function1 function111 = RadioResidualMethodIosParser.INSTANCE;
        // Older keys for the iOS method: radioResidualMethod with getVersion310Alt, read by
        // trimming and fromLabel, and useRelativeRadio with getVersion300, where exactly "true"
        // gives RELATIVE and anything else STANDARD; getOwnSettingPairs writes these same two
        // keys.
        List list20 = CollectionsKt.listOf(new ParameterExport[]{new ParameterExport("radioResidualMethod", ConfigType.VersionHistory.INSTANCE.getVersion310Alt(), RadioResidualMethodLegacyParser.INSTANCE),
                new ParameterExport("useRelativeRadio", ConfigType.VersionHistory.INSTANCE.getVersion300(), UseRelativeRadioLegacyParser.INSTANCE)});
        if (function110 == null) {
            function110 = SimpleSerializeFunction.INSTANCE;
        }
        if (function111 == null) {
            function111 = RadioResidualMethodIosDeserializer.INSTANCE;
        }
        this.radioResidualMethodIos = new Setting<>(str11, defaultRadioResidualMethod, RadioBiasModelType.class, list19, function110, function111, null, list20);
        String str12 = "radioResidualMethod_android";
        RadioBiasModelType defaultRadioResidualMethod2 = RadioBiasModelType.RELATIVE;
        List list21 = CollectionsKt.listOf(new SettingTag[]{SettingTag.ANDROID, SettingTag.RADIO});
        Function1 function113 = RadioResidualMethodAndroidSerializer.INSTANCE;
        Function1 function114 = RadioResidualMethodAndroidParser.INSTANCE;
        // The Android method shares the radioResidualMethod key and version but uses
        // useRelativeWifi instead of useRelativeRadio as its boolean legacy key, and gets no extra
        // pairs in getOwnSettingPairs.
        List list22 = CollectionsKt.listOf(new ParameterExport[]{new ParameterExport("radioResidualMethod", ConfigType.VersionHistory.INSTANCE.getVersion310Alt(), RadioResidualMethodAndroidLegacyParser.INSTANCE),
                new ParameterExport("useRelativeWifi", ConfigType.VersionHistory.INSTANCE.getVersion300(), UseRelativeWifiLegacyParser.INSTANCE)});
        if (function113 == null) {
            function113 = SimpleSerializeFunction.INSTANCE;
        }
        if (function114 == null) {
            function114 = RadioResidualMethodAndroidDeserializer.INSTANCE;
        }
        this.radioResidualMethodAndroid = new Setting<>(str12, defaultRadioResidualMethod2, RadioBiasModelType.class, list21, function113, function114, null, list22);
        String str13 = "processNoiseStdDevForBiasUpdate_android";
        // Bias-update noise defaults: process noise 0.01 here and measurement noise 10.0 next;
        // each Double setting has its own deserializer class, all targeting Double.class.
        Double valueOf8 = Double.valueOf(0.01);
        List list23 = CollectionsKt.listOf(new SettingTag[]{SettingTag.ANDROID, SettingTag.RADIO});
        List list24 = CollectionsKt.emptyList();
        // ProcessNoiseBiasDeserializer and the neighbouring Double deserializers have identical
        // bodies, so swapping one for another does not change how a value is parsed.
        this.processNoiseStdDevForBiasUpdateAndroid = new Setting(str13, valueOf8, Double.class, list23, SimpleSerializeFunction.INSTANCE, ProcessNoiseBiasDeserializer.INSTANCE, null, list24);
        String str14 = "measurementNoiseStdDevForBiasUpdate_android";
        Double valueOf9 = Double.valueOf(10.0);
        List list25 = CollectionsKt.listOf(new SettingTag[]{SettingTag.ANDROID, SettingTag.RADIO});
        List list26 = CollectionsKt.emptyList();
        this.measurementNoiseStdDevForBiasUpdateAndroid = new Setting(str14, valueOf9, Double.class, list25, SimpleSerializeFunction.INSTANCE, MeasurementNoiseBiasDeserializer.INSTANCE, null, list26);
        String str15 = "processNoiseStdDevForLineBiasSlope_android";
        // Line-bias defaults: slope process noise 0.01, offset process noise 0.1 and measurement
        // noise 10.0.
        Double valueOf10 = Double.valueOf(0.01);
        List list27 = CollectionsKt.listOf(new SettingTag[]{SettingTag.ANDROID, SettingTag.RADIO});
        List list28 = CollectionsKt.emptyList();
        this.processNoiseStdDevForLineBiasSlopeAndroid = new Setting(str15, valueOf10, Double.class, list27, SimpleSerializeFunction.INSTANCE, ProcessNoiseSlopeDeserializer.INSTANCE, null, list28);
        String str16 = "processNoiseStdDevForLineBiasOffset_android";
        Double valueOf11 = Double.valueOf(0.1);
        List list29 = CollectionsKt.listOf(new SettingTag[]{SettingTag.ANDROID, SettingTag.RADIO});
        List list30 = CollectionsKt.emptyList();
        this.processNoiseStdDevForLineBiasOffsetAndroid = new Setting(str16, valueOf11, Double.class, list29, SimpleSerializeFunction.INSTANCE, ProcessNoiseOffsetDeserializer.INSTANCE, null, list30);
        String str17 = "measurementNoiseStdDevForLineBias_android";
        Double valueOf12 = Double.valueOf(10.0);
        List list31 = CollectionsKt.listOf(new SettingTag[]{SettingTag.ANDROID, SettingTag.RADIO});
        List list32 = CollectionsKt.emptyList();
        this.measurementNoiseStdDevForLineBiasAndroid = new Setting(str17, valueOf12, Double.class, list31, SimpleSerializeFunction.INSTANCE, MeasurementNoiseLineDeserializer.INSTANCE, null, list32);
        String str18 = "minRadioLevelForBiasUpdate_android";
        // Default -90.0; tagged ANDROID and RADIO like the other bias-update values.
        Double valueOf13 = Double.valueOf(-90.0);
        List list33 = CollectionsKt.listOf(new SettingTag[]{SettingTag.ANDROID, SettingTag.RADIO});
        List list34 = CollectionsKt.emptyList();
        this.minRadioLevelForBiasUpdateAndroid = new Setting(str18, valueOf13, Double.class, list33, SimpleSerializeFunction.INSTANCE, MinRadioLevelDeserializer.INSTANCE, null, list34);
        String str19 = "";
        // Built like the other ANDROID-only Boolean settings, with default true and no older keys.
        Boolean valueOf14 = Boolean.valueOf(true);
        List list35 = CollectionsKt.listOf(SettingTag.ANDROID);
        List list36 = CollectionsKt.emptyList();
        this.defaultEnabledFlag = new Setting(str19, valueOf14, Boolean.class, list35, SimpleSerializeFunction.INSTANCE, DefaultEnabledDeserializer.INSTANCE, null, list36);
        // The key spells DB in capitals while the field and getter use Db.
        String str20 = "forceDBUploads";
        Boolean valueOf15 = Boolean.valueOf(false);
        List list37 = CollectionsKt.listOf(SettingTag.ANDROID);
        List list38 = CollectionsKt.emptyList();
        this.forceDbUploads = new Setting(str20, valueOf15, Boolean.class, list37, SimpleSerializeFunction.INSTANCE, ForceDbUploadsDeserializer.INSTANCE, null, list38);
        String str21 = "useWifiModeScanOnly";
        // Together with forceDBUploads, one of only two Boolean settings here whose default is
        // false.
        Boolean valueOf16 = Boolean.valueOf(false);
        List list39 = CollectionsKt.listOf(SettingTag.ANDROID);
        List list40 = CollectionsKt.emptyList();
        this.useWifiModeScanOnly = new Setting(str21, valueOf16, Boolean.class, list39, SimpleSerializeFunction.INSTANCE, UseWifiModeScanOnlyDeserializer.INSTANCE, null, list40);
    }
}
