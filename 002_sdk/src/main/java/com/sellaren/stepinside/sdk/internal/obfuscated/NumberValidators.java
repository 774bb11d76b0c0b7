package com.sellaren.stepinside.sdk.internal.obfuscated;

public final class NumberValidators {
   public static final NumberValidators INSTANCE;

   /**
    * The result is true when a value is NaN or outside [min, max], so true means the value is
    * rejected.
    */
   public final ArgAction<Double, Boolean> rangeDouble(double min, double max) {
	   return (ArgAction<Double, Boolean>)(new DoubleRangeValidator(min, max));
   }

   /**
    * The result is true for values strictly below limit.
    */
   public final ArgAction<Integer, Boolean> lessThanInt(int limit) {
	   return (ArgAction<Integer, Boolean>)(new IntBelowValidator(limit));
   }

   private NumberValidators() {
   }

   static {
      INSTANCE = new NumberValidators();
   }
}
