/*
 * Shared predicate that flags a number as invalid when it is NaN or negative; INSTANCE holds one
 * reusable object.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InvalidDoubleValidator extends Lambda implements Function1 {
   public static final InvalidDoubleValidator INSTANCE;

   @Override
   public Object invoke(Object value) {
      return this.isInvalid(((Number)value).doubleValue());
   }

   public final boolean isInvalid(double value) {
      // Zero passes, and so does -0.0, because -0.0 < 0.0 is false.
      return Double.isNaN(value) || value < 0.0;
   }

   public InvalidDoubleValidator() {
      super(1);
   }

   static {
      INSTANCE = new InvalidDoubleValidator();
   }
}
