/*
 * Immutable pair of x and y offsets, read through its public final fields.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class Displacement {
    public final double dx;
    public final double dy;

    public Displacement(double dx, double dy) {
        this.dx = dx;
        this.dy = dy;
    }
}
