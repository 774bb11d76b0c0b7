package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 *
 * A coordinate in a 3D cartesian coordinate system
 *
 * @property x the x represents the x-coordinate
 * @property y the y represents the y-coordinate
 * @property z the z represents the z-coordinate
 */
public final class Vector32 {
    /**
     * Immutable: every operation returns a new vector.
     */
    private final double x;
    private final double y;
    private final double z;

    public final Vector32 minus(Vector32 vec) {
        Intrinsics.checkParameterIsNotNull(vec, "vec");
        return new Vector32(this.x - vec.x, this.y - vec.y, this.z - vec.z);
    }

    /**
     * Scalar multiplication
     */
    public final Vector32 times(double v) {
        return new Vector32(this.x * v, this.y * v, this.z * v);
    }

    /**
     *
     * in-built dot product
     * @param vec holds values for the x, y, z coordinates
     * @return the double value of the dot-product (the scalar product)
     */

    public final double dot(Vector32 vec) {
        Intrinsics.checkParameterIsNotNull(vec, "vec");
        return this.x * vec.x + this.y * vec.y + this.z * vec.z;
    }

    /**
     * @return the vector projection of this onto vec
     */
    public final Vector32 projectOnto(Vector32 vec) {
        Intrinsics.checkParameterIsNotNull(vec, "vec");
        // vec need not be unit length, since its squared length is divided out. A zero vec gives
        // NaN components.
        return vec.times(this.dot(vec) / vec.dot(vec));
    }

    /**
     * @param vec : vector to project onto
     * @return the scalar projection of this onto vec: a · b / |b|
     */
    public final double scalarProjectionOnto(Vector32 vec) {
        Intrinsics.checkParameterIsNotNull(vec, "vec");
        // A zero vec gives 0/0, so the result is NaN.
        return this.dot(vec) / Math.sqrt(vec.dot(vec));
    }

    /**
     * Projects this onto the plane defined by its normal vector
     * @return the vector expressed by this minus its projection onto the normal vector
     */
    public final Vector32 projectOntoPlane(Vector32 normalVector) {
        Intrinsics.checkParameterIsNotNull(normalVector, "normalVector");
        // Removes the component along normalVector. The normal does not have to be normalised.
        return this.minus(this.projectOnto(normalVector));
    }

    /**
     * @return length of the vector
     */
    public final double length() {
        return Math.sqrt(this.dot(this));
    }

    /**
     * @return `x` represents the x-coordinate
     */
    public final double getX() {
        return this.x;
    }

    /**
     * @return `y` represents the y-coordinate
     */
    public final double getY() {
        return this.y;
    }

    /**
     * @return `z` represents the z-coordinate
     */
    public final double getZ() {
        return this.z;
    }

    public Vector32(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

}
