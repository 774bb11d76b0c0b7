package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A circle on one floor. A coordinate is inside when it is on the circle's floor and at most the
 * radius from the centre, and outside when it is on another floor (or has none) or more than the
 * radius plus the margin (2.0 m, as {@link ParallelogramRegion}) away.
 */
public class CircleRegion extends Region {

    private final GeometryId geometryId;

    private final SLCoordinate3D center;

    private final double radius;

    private double margin = 2.0;

    public CircleRegion(GeometryId geometryId, SLCoordinate3D center, double radius) {
        this.geometryId = geometryId;
        this.center = center;
        this.radius = radius;
    }

    public void setMargin(double margin) {
        this.margin = margin;
    }

    @Override
    public boolean contains(SLCoordinate3D coord) {
        if (!isOnFloor(coord)) {
            return false;
        }
        return GeometryMath.distance(center, coord) <= radius;
    }

    @Override
    public boolean isOutside(SLCoordinate3D coord) {
        if (!isOnFloor(coord)) {
            return true;
        }
        return GeometryMath.distance(center, coord) > radius + margin;
    }

    private boolean isOnFloor(SLCoordinate3D coord) {
        return coord.getFloorNr() != null && coord.getFloorNr().equals(center.getFloorNr());
    }
}
