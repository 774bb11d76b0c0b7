package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * A point in a map's own frame: x to the map's right and y up the map, both in metres, z the
 * height in metres, and the floor it is on.
 */
public class MapLocation {

    protected double x;
    protected double y;
    protected double z;
    protected FloorNr floorNr;

    public MapLocation(double x, double y, double z, FloorNr floorNr) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.floorNr = floorNr;
    }

    public MapLocation(@NonNull MapLocation other) {
        this(other.x, other.y, other.z, other.floorNr);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public FloorNr getFloor() {
        return floorNr;
    }

    /**
     * @return the location part of this object
     */
    @NonNull
    public MapLocation getPosition() {
        return this;
    }

    /**
     * @return the horizontal distance to the other location in metres, whatever their floors
     */
    public double distanceTo(@NonNull MapLocation other) {
        return Math.hypot(other.x - x, other.y - y);
    }

    @Override
    public String toString() {
        return "MapLocation [x=" + x + ", y=" + y + ", z=" + z + ", floorNr=" + floorNr + "]";
    }

    @Override
    public int hashCode() {
        int result = Double.hashCode(x);
        result = 31 * result + Double.hashCode(y);
        result = 31 * result + Double.hashCode(z);
        return 31 * result + (floorNr == null ? 0 : floorNr.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MapLocation other = (MapLocation) obj;
        return Double.doubleToLongBits(x) == Double.doubleToLongBits(other.x)
                && Double.doubleToLongBits(y) == Double.doubleToLongBits(other.y)
                && Double.doubleToLongBits(z) == Double.doubleToLongBits(other.z)
                && (floorNr == null ? other.floorNr == null : floorNr.equals(other.floorNr));
    }
}
