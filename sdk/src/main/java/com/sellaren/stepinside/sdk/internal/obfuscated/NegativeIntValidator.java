/*
 * Tests whether a number, cut to an int, is negative. invoke unboxes any Number and returns a
 * Boolean through isNegative, and one INSTANCE is created when the class loads.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NegativeIntValidator extends Lambda implements Function1 {
   public static final NegativeIntValidator INSTANCE;

   @Override
   public Object invoke(Object value) {
      // intValue wraps a Long, so 2147483648L becomes -2147483648 and counts as negative.
      return this.isNegative(((Number)value).intValue());
   }

   /**
    * Zero is not negative, so it gives false.
    */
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
