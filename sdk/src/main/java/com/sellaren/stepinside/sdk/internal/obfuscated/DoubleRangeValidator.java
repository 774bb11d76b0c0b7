/*
 * Predicate that reports whether a number falls outside an inclusive min to max range.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DoubleRangeValidator extends Lambda implements Function1 {
   final double min;
   final double max;

   @Override
   public Object invoke(Object value) {
      return this.isOutOfRange(((Number)value).doubleValue());
   }

   public final boolean isOutOfRange(double value) {
      // NaN fails every comparison, so it is tested first; with min 0 and max 1, 1.0 gives false
      // and 1.01 gives true.
      return Double.isNaN(value) || value < this.min || value > this.max;
   }

   DoubleRangeValidator(double min, double max) {
	  super(1);
      this.min = min;
      this.max = max;
   }
}
