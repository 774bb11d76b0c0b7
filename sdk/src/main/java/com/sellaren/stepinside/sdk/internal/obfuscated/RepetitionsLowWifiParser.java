/*
 * Provides the parse function for the repetitionsInBackgroundLowForWifi Integer setting, which
 * BackgroundScanSettings builds with 2.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Reads the setting value from its string form as an Integer.
public final class RepetitionsLowWifiParser extends Lambda implements Function1 {
   public static final RepetitionsLowWifiParser INSTANCE = new RepetitionsLowWifiParser();

   public RepetitionsLowWifiParser() {
      // Arity 1 tells the Kotlin Lambda base that this function takes exactly one argument.
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      return invoke((String)value);
   }

   public final Object invoke(String value) {
      return SimpleSerializationKt.deserialize(value, Integer.class);
   }
}
