package com.sellaren.stepinside.sdk.internal.obfuscated;

// Reads the setting value from its string form as a Double.
public final class LowMaxBackgroundLimitParser extends Lambda implements Converter {
   public static final LowMaxBackgroundLimitParser INSTANCE = new LowMaxBackgroundLimitParser();

   public LowMaxBackgroundLimitParser() {
      super(1);
   }

   /**
    * This is the untyped entry point. A non-String argument throws ClassCastException at the cast,
    * and null is passed on.
    */
   @Override
   public Object invoke(Object value) {
      return invoke((String)value);
   }

   public final Object invoke(String value) {
      return SimpleSerializationKt.deserialize(value, Double.class);
   }
}
