/*
 * Two-entry column built as a 2x1 array for the parent constructor; both values are also kept in
 * fields so copy2 can rebuild an equal Matrix, which copy returns.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public final class Matrix extends Matrix2 {

    private final double firstValue;
    private final double secondValue;

    public Matrix copy2() {
        return new Matrix(firstValue, secondValue);
    }

    @Override
    public Matrix2 copy() {
        return copy2();
    }

    public Matrix(double firstValue, double secondValue) {

        super(new double[][] {
                { firstValue },

                { secondValue }
        });

        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
