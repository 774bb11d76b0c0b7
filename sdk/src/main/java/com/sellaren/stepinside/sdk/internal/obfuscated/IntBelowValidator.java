/*
 * Predicate that is true when a number is strictly below a fixed limit.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IntBelowValidator extends Lambda implements Function1 {
   final int limit;

   @Override
   public Object invoke(Object value) {
      // intValue truncates fractions, so with limit 5 a value of 5.9 becomes 5 and gives false.
      return this.isBelow(((Number)value).intValue());
   }

   public final boolean isBelow(int value) {
      return value < this.limit;
   }

   IntBelowValidator(int limit) {
	  super(1);
      this.limit = limit;
   }
}
