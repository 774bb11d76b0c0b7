package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A step projected onto the map for one particle: its length in metres and its heading in the map
 * frame in radians (NavMath.projectPoint).
 */
public class MapPoint {
    public final double length;
    public final double heading;

    public MapPoint(double length, double heading) {
        this.length = length;
        this.heading = heading;
    }

    @Override
    public String toString() {
        return "MapPoint{length=" + length + ", heading=" + heading + "}";
    }
}
