package com.sellaren.stepinside.sdk.internal.obfuscated;

public final class NegativeIntValidator extends LambdaBase implements ArgAction {
   public static final NegativeIntValidator INSTANCE;

   @Override
   public Object invoke(Object value) {
      // intValue wraps a Long, so 2147483648L becomes -2147483648 and counts as negative.
      return this.isNegative(((Number)value).intValue());
   }

   public final boolean isNegative(int value) {
      return value < 0;
   }

   public NegativeIntValidator() {
      super(1);
   }

   static {
      INSTANCE = new NegativeIntValidator();
   }
}
