/*
 * Enumerates fourteen tag constants, each holding a private label string that is spelled exactly
 * like the constant's own name.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public enum SettingTag {
   ANDROID("ANDROID"),
   BACKGROUND("BACKGROUND"),
   FREQUENT("FREQUENT"),
   HEADING("HEADING"),
   IOS("IOS"),
   NAVFILTER_OUTPUT("NAVFILTER_OUTPUT"),
   OUTLIER_REJECTION("OUTLIER_REJECTION"),
   RADIO("RADIO"),
   STEP_DETECT("STEP_DETECT"),
   EXPERIMENTAL("EXPERIMENTAL"),
   DETECT_OUTSIDE_MAP("DETECT_OUTSIDE_MAP"),
   DEBUGGING("DEBUGGING"),
   STATE_MACHINE("STATE_MACHINE"),
   DEPRECATED("DEPRECATED");

   private final String label;

   private SettingTag(String label) {
      this.label = label;
   }
}
