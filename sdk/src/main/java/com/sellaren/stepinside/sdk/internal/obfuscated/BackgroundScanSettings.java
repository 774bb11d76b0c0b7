/*
 * Builds seventeen settings, all tagged ANDROID and BACKGROUND, and keeps each one in a final
 * field that its getter returns. Each Setting is made from the same argument shape: its key
 * string, a number, its value class, the tag list, the shared SimpleSerializeFunction, a parser
 * for that setting, null and an empty list. The keys fall into High, Low and Sleep groups. Each
 * group has a Wifi and a BT interval named in seconds plus a repetition count, and there are also
 * four limits named in seconds for the High and Low groups. Each parser turns stored text back
 * into the field's type: Double for the seconds values and Integer for the counts.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class BackgroundScanSettings extends SettingsGroup {
   /**
    * Each field is final and is set only in the constructor. The key string given to its Setting
    * matches the field name exactly, so renaming a field leaves the stored key unchanged unless
    * the string literal is edited too.
    */
   private final Setting<Double> timeBetweenBackgroundChecksInSec;
   /**
    * The High, Low and Sleep groups each pair a Double interval with an Integer repetition count,
    * once for Wifi and once for BT.
    */
   private final Setting<Double> scanIntervalInBackgroundHighForWifiInSec;
   private final Setting<Integer> repetitionsInBackgroundHighForWifi;
   private final Setting<Double> scanIntervalInBackgroundHighForBTInSec;
   private final Setting<Integer> repetitionsInBackgroundHighForBT;
   private final Setting<Double> scanIntervalInBackgroundLowForWifiInSec;
   private final Setting<Integer> repetitionsInBackgroundLowForWifi;
   private final Setting<Double> scanIntervalInBackgroundLowForBTInSec;
   private final Setting<Integer> repetitionsInBackgroundLowForBT;
   private final Setting<Double> scanIntervalInBackgroundSleepForWifiInSec;
   private final Setting<Integer> repetitionsInBackgroundSleepForWifi;
   private final Setting<Double> scanIntervalInBackgroundSleepForBTInSec;
   private final Setting<Integer> repetitionsInBackgroundSleepForBT;
   /**
    * Only the High and Low groups carry these network and background limits; the Sleep group has
    * none.
    */
   private final Setting<Double> highMaxNetworkLimitInSec;
   private final Setting<Double> highMaxBackgroundLimitInSec;
   private final Setting<Double> lowMaxNetworkLimitInSec;
   private final Setting<Double> lowMaxBackgroundLimitInSec;

   /**
    * Each getter returns the stored Setting object itself, so every caller shares one instance per
    * key rather than receiving a fresh one.
    */
   public final Setting<Double> getTimeBetweenBackgroundChecksInSec() {
      return this.timeBetweenBackgroundChecksInSec;
   }

   public final Setting<Double> getScanIntervalInBackgroundHighForWifiInSec() {
      return this.scanIntervalInBackgroundHighForWifiInSec;
   }

   public final Setting<Integer> getRepetitionsInBackgroundHighForWifi() {
      return this.repetitionsInBackgroundHighForWifi;
   }

   public final Setting<Double> getScanIntervalInBackgroundHighForBTInSec() {
      return this.scanIntervalInBackgroundHighForBTInSec;
   }

   public final Setting<Integer> getRepetitionsInBackgroundHighForBT() {
      return this.repetitionsInBackgroundHighForBT;
   }

   public final Setting<Double> getScanIntervalInBackgroundLowForWifiInSec() {
      return this.scanIntervalInBackgroundLowForWifiInSec;
   }

   public final Setting<Integer> getRepetitionsInBackgroundLowForWifi() {
      return this.repetitionsInBackgroundLowForWifi;
   }

   public final Setting<Double> getScanIntervalInBackgroundLowForBTInSec() {
      return this.scanIntervalInBackgroundLowForBTInSec;
   }

   public final Setting<Integer> getRepetitionsInBackgroundLowForBT() {
      return this.repetitionsInBackgroundLowForBT;
   }

   public final Setting<Double> getScanIntervalInBackgroundSleepForWifiInSec() {
      return this.scanIntervalInBackgroundSleepForWifiInSec;
   }

   public final Setting<Integer> getRepetitionsInBackgroundSleepForWifi() {
      return this.repetitionsInBackgroundSleepForWifi;
   }

   public final Setting<Double> getScanIntervalInBackgroundSleepForBTInSec() {
      return this.scanIntervalInBackgroundSleepForBTInSec;
   }

   public final Setting<Integer> getRepetitionsInBackgroundSleepForBT() {
      return this.repetitionsInBackgroundSleepForBT;
   }

   public final Setting<Double> getHighMaxNetworkLimitInSec() {
      return this.highMaxNetworkLimitInSec;
   }

   public final Setting<Double> getHighMaxBackgroundLimitInSec() {
      return this.highMaxBackgroundLimitInSec;
   }

   public final Setting<Double> getLowMaxNetworkLimitInSec() {
      return this.lowMaxNetworkLimitInSec;
   }

   public final Setting<Double> getLowMaxBackgroundLimitInSec() {
      return this.lowMaxBackgroundLimitInSec;
   }

   /**
    * In every existing pair, the parser's output type matches the value class: Double settings use
    * a parser that asks deserialize for Double.class, and Integer settings use one that asks for
    * Integer.class. A new entry must keep that match, or the parsed value will not fit the
    * Setting's type.
    */
   public BackgroundScanSettings() {
      super();
      // The number must be written as 10.0D because the Setting is typed Double. A plain int
      // literal such as 10 cannot box to Double, so the call would not compile.
      this.timeBetweenBackgroundChecksInSec = new Setting<Double>("timeBetweenBackgroundChecksInSec", 10.0D, Double.class, CollectionsKt.listOf(new SettingTag[]{SettingTag.ANDROID, SettingTag.BACKGROUND}), (Function1)SimpleSerializeFunction.INSTANCE, (Function1)TimeBetweenChecksParser.INSTANCE, (Function1)null, CollectionsKt.emptyList());
      // The High Wifi interval is given as 0.0, the only zero among the six intervals. The High BT
      // interval below is 6.0.
      this.scanIntervalInBackgroundHighForWifiInSec = new Setting<Double>("scanIntervalInBackgroundHighForWifiInSec", 0.0D, Double.class, CollectionsKt.listOf(new SettingTag[]{SettingTag.ANDROID, SettingTag.BACKGROUND}), (Function1)SimpleSerializeFunction.INSTANCE, (Function1)ScanIntervalHighWifiParser.INSTANCE, (Function1)null, CollectionsKt.emptyList());
      // High repetitions are 3 for both Wifi and BT, against 2 for Low and 1 for Sleep.
      this.repetitionsInBackgroundHighForWifi = new Setting<Integer>("repetitionsInBackgroundHighForWifi", 3, Integer.class, CollectionsKt.listOf(new SettingTag[]{SettingTag.ANDROID, SettingTag.BACKGROUND}), (Function1)SimpleSerializeFunction.INSTANCE, (Function1)RepetitionsHighWifiParser.INSTANCE, (Function1)null, CollectionsKt.emptyList());
      this.scanIntervalInBackgroundHighForBTInSec = new Setting<Double>("scanIntervalInBackgroundHighForBTInSec", 6.0D, Double.class, CollectionsKt.listOf(new SettingTag[]{SettingTag.ANDROID, SettingTag.BACKGROUND}), (Function1)SimpleSerializeFunction.INSTANCE, (Function1)ScanIntervalHighBtParser.INSTANCE, (Function1)null, CollectionsKt.emptyList());
      this.repetitionsInBackgroundHighForBT = new Setting<Integer>("repetitionsInBackgroundHighForBT", 3, Integer.class, CollectionsKt.listOf(new SettingTag[]{SettingTag.ANDROID, SettingTag.BACKGROUND}), (Function1)SimpleSerializeFunction.INSTANCE, (Function1)RepetitionsHighBtParser.INSTANCE, (Function1)null, CollectionsKt.emptyList());
      // The Low interval is 30.0 for Wifi and BT alike, which is five times the High BT value of
      // 6.0.
      this.scanIntervalInBackgroundLowForWifiInSec = new Setting<Double>("scanIntervalInBackgroundLowForWifiInSec", 30.0D, Double.class, CollectionsKt.listOf(new SettingTag[]{SettingTag.ANDROID, SettingTag.BACKGROUND}), (Function1)SimpleSerializeFunction.INSTANCE, (Function1)ScanIntervalLowWifiParser.INSTANCE, (Function1)null, CollectionsKt.emptyList());
      this.repetitionsInBackgroundLowForWifi = new Setting<Integer>("repetitionsInBackgroundLowForWifi", 2, Integer.class, CollectionsKt.listOf(new SettingTag[]{SettingTag.ANDROID, SettingTag.BACKGROUND}), (Function1)SimpleSerializeFunction.INSTANCE, (Function1)RepetitionsLowWifiParser.INSTANCE, (Function1)null, CollectionsKt.emptyList());
      this.scanIntervalInBackgroundLowForBTInSec = new Setting<Double>("scanIntervalInBackgroundLowForBTInSec", 30.0D, Double.class, CollectionsKt.listOf(new SettingTag[]{SettingTag.ANDROID, SettingTag.BACKGROUND}), (Function1)SimpleSerializeFunction.INSTANCE, (Function1)ScanIntervalLowBtParser.INSTANCE, (Function1)null, CollectionsKt.emptyList());
      this.repetitionsInBackgroundLowForBT = new Setting<Integer>("repetitionsInBackgroundLowForBT", 2, Integer.class, CollectionsKt.listOf(new SettingTag[]{SettingTag.ANDROID, SettingTag.BACKGROUND}), (Function1)SimpleSerializeFunction.INSTANCE, (Function1)RepetitionsLowBtParser.INSTANCE, (Function1)null, CollectionsKt.emptyList());
      // The Sleep interval is 300.0 for both Wifi and BT, ten times the Low value; read as
      // seconds, that is five minutes.
      this.scanIntervalInBackgroundSleepForWifiInSec = new Setting<Double>("scanIntervalInBackgroundSleepForWifiInSec", 300.0D, Double.class, CollectionsKt.listOf(new SettingTag[]{SettingTag.ANDROID, SettingTag.BACKGROUND}), (Function1)SimpleSerializeFunction.INSTANCE, (Function1)ScanIntervalSleepWifiParser.INSTANCE, (Function1)null, CollectionsKt.emptyList());
      // Integer settings pass plain int literals such as 1, which Java autoboxes to Integer to
      // match Setting<Integer>.
      this.repetitionsInBackgroundSleepForWifi = new Setting<Integer>("repetitionsInBackgroundSleepForWifi", 1, Integer.class, CollectionsKt.listOf(new SettingTag[]{SettingTag.ANDROID, SettingTag.BACKGROUND}), (Function1)SimpleSerializeFunction.INSTANCE, (Function1)RepetitionsSleepWifiParser.INSTANCE, (Function1)null, CollectionsKt.emptyList());
      this.scanIntervalInBackgroundSleepForBTInSec = new Setting<Double>("scanIntervalInBackgroundSleepForBTInSec", 300.0D, Double.class, CollectionsKt.listOf(new SettingTag[]{SettingTag.ANDROID, SettingTag.BACKGROUND}), (Function1)SimpleSerializeFunction.INSTANCE, (Function1)ScanIntervalSleepBtParser.INSTANCE, (Function1)null, CollectionsKt.emptyList());
      this.repetitionsInBackgroundSleepForBT = new Setting<Integer>("repetitionsInBackgroundSleepForBT", 1, Integer.class, CollectionsKt.listOf(new SettingTag[]{SettingTag.ANDROID, SettingTag.BACKGROUND}), (Function1)SimpleSerializeFunction.INSTANCE, (Function1)RepetitionsSleepBtParser.INSTANCE, (Function1)null, CollectionsKt.emptyList());
      // The High network limit is 60.0 and the High background limit below is 3600.0, which is one
      // minute and one hour if read as seconds.
      this.highMaxNetworkLimitInSec = new Setting<Double>("highMaxNetworkLimitInSec", 60.0D, Double.class, CollectionsKt.listOf(new SettingTag[]{SettingTag.ANDROID, SettingTag.BACKGROUND}), (Function1)SimpleSerializeFunction.INSTANCE, (Function1)HighMaxNetworkLimitParser.INSTANCE, (Function1)null, CollectionsKt.emptyList());
      this.highMaxBackgroundLimitInSec = new Setting<Double>("highMaxBackgroundLimitInSec", 3600.0D, Double.class, CollectionsKt.listOf(new SettingTag[]{SettingTag.ANDROID, SettingTag.BACKGROUND}), (Function1)SimpleSerializeFunction.INSTANCE, (Function1)HighMaxBackgroundLimitParser.INSTANCE, (Function1)null, CollectionsKt.emptyList());
      // The Low limits are 300.0 and 43200.0, five minutes and twelve hours in seconds. Each Low
      // limit exceeds its High counterpart: 300 against 60, and 43200 against 3600.
      this.lowMaxNetworkLimitInSec = new Setting<Double>("lowMaxNetworkLimitInSec", 300.0D, Double.class, CollectionsKt.listOf(new SettingTag[]{SettingTag.ANDROID, SettingTag.BACKGROUND}), (Function1)SimpleSerializeFunction.INSTANCE, (Function1)LowMaxNetworkLimitParser.INSTANCE, (Function1)null, CollectionsKt.emptyList());
      this.lowMaxBackgroundLimitInSec = new Setting<Double>("lowMaxBackgroundLimitInSec", 43200.0D, Double.class, CollectionsKt.listOf(new SettingTag[]{SettingTag.ANDROID, SettingTag.BACKGROUND}), (Function1)SimpleSerializeFunction.INSTANCE, (Function1)LowMaxBackgroundLimitParser.INSTANCE, (Function1)null, CollectionsKt.emptyList());
   }
}
