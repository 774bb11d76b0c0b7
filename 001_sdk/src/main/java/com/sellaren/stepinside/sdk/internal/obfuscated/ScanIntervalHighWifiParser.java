package com.sellaren.stepinside.sdk.internal.obfuscated;

// Reads the setting value from its string form as a Double.
public final class ScanIntervalHighWifiParser extends Lambda implements Converter {
   public static final ScanIntervalHighWifiParser INSTANCE = new ScanIntervalHighWifiParser();

   public ScanIntervalHighWifiParser() {
      super(1);
   }

   /**
    * A non-String argument fails the String cast with ClassCastException, and null reaches the
    * typed overload unchanged.
    */
   @Override
   public Object invoke(Object value) {
      return invoke((String)value);
   }

   public final Object invoke(String value) {
      return SimpleSerializationKt.deserialize(value, Double.class);
   }
}
