/*
 * Supplies number predicates as Kotlin Function1 objects: the parameter-free ones as shared
 * INSTANCE singletons, the bounded ones built per call by the factory methods. Each invoke unboxes
 * its argument through Number, so any numeric box works, and returns true when the value meets the
 * condition its method names.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ValueRange {
    public static ValueRange INSTANCE;

    static {
        new ValueRange();
    }

    /**
     * The returned function is true outside the range, with inclusive bounds: for min 0 and max 1,
     * 1.0 gives false, 1.5 gives true and NaN gives true.
     */
    public final Function1<Double, Boolean> doubleRangeValidator(double min, double max) {
        return (Function1) (new ValueRange.DoubleRangeValidator(min, max));
    }

    /**
     * The returned function is true below upper: for upper 5, 4 gives true and 5 gives false.
     */
    public final Function1<Integer, Boolean> lessThanValidator(int upper) {
        return (Function1) (new ValueRange.LessThanValidator(upper));
    }

    private ValueRange() {
        INSTANCE = (ValueRange) this;
    }



    public static final class NegativeIntValidator extends Lambda implements Function1 {
        public static final com.sellaren.stepinside.sdk.internal.obfuscated.ValueRange.NegativeIntValidator INSTANCE = new com.sellaren.stepinside.sdk.internal.obfuscated.ValueRange.NegativeIntValidator();

        public final boolean isNegative(int value) {
            return value < 0;
        }

        @Override
        public Object invoke(Object value) {
            return this.isNegative(((Number) value).intValue());
        }

        public NegativeIntValidator() {
            super(1);
        }
    }

    public static final class NonNegativeDoubleValidator extends Lambda implements Function1 {
        public static final com.sellaren.stepinside.sdk.internal.obfuscated.ValueRange.NonNegativeDoubleValidator INSTANCE = new com.sellaren.stepinside.sdk.internal.obfuscated.ValueRange.NonNegativeDoubleValidator();

        public final boolean isNegativeOrNan(double value) {
            // NaN needs its own test because every comparison with NaN is false; -0.0 is not below
            // 0.0, so it gives false.
            return Double.isNaN(value) || value < 0.0D;
        }

        @Override
        public Object invoke(Object value) {
            return this.isNegativeOrNan(((Number) value).doubleValue());
        }


        public NonNegativeDoubleValidator() {
            super(1);
        }
    }

    static final class LessThanValidator extends Lambda implements Function1 {
        final int threshold;

        public final boolean isBelow(int value) {
            return value < threshold;
        }

        @Override
        public Object invoke(Object value) {
            // intValue() truncates, so with threshold 5 a Double 5.7 becomes 5 and gives false,
            // while 4.9 becomes 4 and gives true.
            return this.isBelow(((Number) value).intValue());
        }

        LessThanValidator(int threshold) {
            super(1);
            this.threshold = threshold;
        }
    }

    static final class DoubleRangeValidator extends Lambda implements Function1 {
        final double min;
        final double max;

        public final boolean isOutOfRange(double value) {
            // The NaN test is needed because NaN < min and NaN > max are both false.
            return Double.isNaN(value) || value < min || value > max;
        }

        @Override
        public Object invoke(Object value) {
            return this.isOutOfRange(((Number) value).doubleValue());
        }

        DoubleRangeValidator(double min, double max) {
            super(1);
            this.min = min;
            this.max = max;
        }
    }}
