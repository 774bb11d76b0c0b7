package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A mutable two-dimensional vector in local metres (x east, y north). The operations change this
 * vector and return it, so callers copy first ({@code new Vector2D(v).scale(2)}) to keep the original.
 */
public class Vector2D {

    private double x;

    private double y;

    public Vector2D(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public Vector2D(Vector2D other) {
        this(other.x, other.y);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /** The Euclidean length. */
    public double length() {
        return Math.sqrt(x * x + y * y);
    }

    /** Multiplies both components by the factor. */
    public Vector2D scale(double factor) {
        x *= factor;
        y *= factor;
        return this;
    }

    /** Adds the other vector. */
    public Vector2D add(Vector2D other) {
        x += other.x;
        y += other.y;
        return this;
    }

    /**
     * Moves this point the given distance along the direction of {@code direction} (which may be
     * this vector itself: it is read before anything changes). A zero direction leaves it as it is.
     */
    public Vector2D moveAlong(double distance, Vector2D direction) {
        double length = direction.length();
        if (length == 0) {
            return this;
        }
        double dx = direction.x / length * distance;
        double dy = direction.y / length * distance;
        x += dx;
        y += dy;
        return this;
    }

    /**
     * Removes the component along {@code other}, leaving the part orthogonal to it. A zero
     * {@code other} leaves this vector as it is.
     */
    public Vector2D makeOrthogonalTo(Vector2D other) {
        double lengthSquared = other.x * other.x + other.y * other.y;
        if (lengthSquared == 0) {
            return this;
        }
        double factor = (x * other.x + y * other.y) / lengthSquared;
        x -= factor * other.x;
        y -= factor * other.y;
        return this;
    }

    @Override
    public String toString() {
        return "Vector2D [x=" + x + ", y=" + y + "]";
    }
}
