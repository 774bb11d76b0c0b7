/*
 * Singleton factory for predicates: rangeDouble returns a DoubleRangeValidator that is true for
 * NaN or values outside [min, max], and lessThanInt returns an IntBelowValidator that is true
 * below the limit.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;

public final class NumberValidators {
   public static final NumberValidators INSTANCE;

   public final Function1<Double, Boolean> rangeDouble(double min, double max) {
	   return (Function1<Double, Boolean>)(new DoubleRangeValidator(min, max));
   }

   public final Function1<Integer, Boolean> lessThanInt(int limit) {
	   return (Function1<Integer, Boolean>)(new IntBelowValidator(limit));
   }

   private NumberValidators() {
   }

   static {
      INSTANCE = new NumberValidators();
   }
}
