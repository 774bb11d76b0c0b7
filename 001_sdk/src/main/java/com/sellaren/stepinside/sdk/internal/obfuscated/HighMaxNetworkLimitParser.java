package com.sellaren.stepinside.sdk.internal.obfuscated;

// Reads the setting value from its string form as a Double.
public final class HighMaxNetworkLimitParser extends Lambda implements Converter {
   public static final HighMaxNetworkLimitParser INSTANCE = new HighMaxNetworkLimitParser();

   public HighMaxNetworkLimitParser() {
      super(1);
   }

   /**
    * A non-String argument fails this cast with ClassCastException, and null reaches the typed
    * overload unchanged.
    */
   @Override
   public Object invoke(Object value) {
      return invoke((String)value);
   }

   public final Object invoke(String value) {
      return SimpleSerializationKt.deserialize(value, Double.class);
   }
}
