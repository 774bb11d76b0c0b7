/*
 * Provides the parse function for the scanIntervalInBackgroundHighForBTInSec Double setting, which
 * BackgroundScanSettings builds with 6.0.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Reads the setting value from its string form as a Double.
public final class ScanIntervalHighBtParser extends Lambda implements Function1 {
   /**
    * The class declares no instance fields, so BackgroundScanSettings can share this single
    * object.
    */
   public static final ScanIntervalHighBtParser INSTANCE = new ScanIntervalHighBtParser();

   public ScanIntervalHighBtParser() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      return invoke((String)value);
   }

   public final Object invoke(String value) {
      return SimpleSerializationKt.deserialize(value, Double.class);
   }
}
