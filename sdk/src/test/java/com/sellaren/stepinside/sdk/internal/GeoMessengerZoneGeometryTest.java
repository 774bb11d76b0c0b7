/*
 * Checks the zone geometry behind GeoMessenger regions: circle and rectangle containment, the band
 * between contains and isOutside, floor matching, and metre distances. Test points come from at,
 * which turns east and north metre offsets from ORIGIN into global coordinates, so each
 * expectation reads as plain local geometry. A point can be contained, in the margin (neither
 * contained nor outside), or outside. A point on another floor, or with no floor, counts as
 * outside.
 */
package com.sellaren.stepinside.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sellaren.stepinside.sdk.FloorId;
import com.sellaren.stepinside.sdk.LocationCoordinates;
import com.sellaren.stepinside.sdk.internal.obfuscated.CircleRegion;
import com.sellaren.stepinside.sdk.internal.obfuscated.FloorNr;
import com.sellaren.stepinside.sdk.internal.obfuscated.GeoCoordinate2D;
import com.sellaren.stepinside.sdk.internal.obfuscated.GeometryId;
import com.sellaren.stepinside.sdk.internal.obfuscated.GeometryMath;
import com.sellaren.stepinside.sdk.internal.obfuscated.RectangleRegion;
import com.sellaren.stepinside.sdk.internal.obfuscated.Region;
import com.sellaren.stepinside.sdk.internal.obfuscated.SLCoordinate3D;
import com.sellaren.stepinside.sdk.internal.obfuscated.Vector2D;

import org.junit.Test;

/** GeoMessenger zone geometry: inside, outside, the margin between them, floors, and distances. */
public class GeoMessengerZoneGeometryTest {

    /**
     * ORIGIN is on floor 0, so both regions built below lie on floor 0.
     */
    private static final SLCoordinate3D ORIGIN = new SLCoordinate3D(57.7001, 11.9701, new FloorNr(0));

    /** The coordinate the given metres east and north of ORIGIN, on the given floor. */
    private static SLCoordinate3D at(double east, double north, Integer floor) {
        // localVectorsAndDistancesAgree passes the same 0 and 1.0 to toLocalVector and gets 30 and
        // -40 back, which is what lets offsets given here be read as metres.
        GeoCoordinate2D geo = GeometryMath.toGlobalCoordinate(new Vector2D(east, north), ORIGIN, 0, 1.0);
        // A null floor stays null rather than becoming floor 0;
        // circleOnAnotherFloorOrWithoutFloorIsOutside relies on that.
        return new SLCoordinate3D(geo, floor == null ? null : new FloorNr(floor));
    }

    @Test
    public void circleHasItsRadiusInsideAndTheMarginBeforeOutside() {
        Region circle = new CircleRegion(new GeometryId("c"), ORIGIN, 5.0);

        // (3, 3) lies sqrt(18), about 4.24 m, from the centre, inside the 5 m radius.
        assertTrue(circle.contains(at(3, 3, 0)));
        assertFalse(circle.isOutside(at(3, 3, 0)));
        // 6 m from the centre: past the radius but within the 2 m margin
        assertFalse(circle.contains(at(0, -6, 0)));
        assertFalse(circle.isOutside(at(0, -6, 0)));
        // 7.5 m is beyond radius plus margin, 5 + 2 = 7 m.
        assertTrue(circle.isOutside(at(-7.5, 0, 0)));
    }

    @Test
    public void circleOnAnotherFloorOrWithoutFloorIsOutside() {
        Region circle = new CircleRegion(new GeometryId("c"), ORIGIN, 5.0);

        // The horizontal distance is zero, yet floor 1 differs from the circle's floor 0, so the
        // floor alone puts the point outside and skips the margin band.
        assertFalse(circle.contains(at(0, 0, 1)));
        assertTrue(circle.isOutside(at(0, 0, 1)));
        assertFalse(circle.contains(at(0, 0, null)));
        assertTrue(circle.isOutside(at(0, 0, null)));
    }

    @Test
    public void rectangleSquaresItsSecondEdgeAndHasTwoMetreMargin() {
        // edge1 10 m east; edge2 given 1 m east and 6 m north, squared onto 6 m north
        Region rectangle = new RectangleRegion(new GeometryId("r"), ORIGIN, at(10, 0, 0), at(1, 6, 0));

        // The squared rectangle spans 0 to 10 m east and 0 to 6 m north.
        assertTrue(rectangle.contains(at(5, 3, 0)));
        assertTrue(rectangle.contains(at(0.2, 5.8, 0)));
        // inside the parallelogram as given, but east of the squared rectangle, within the margin
        assertFalse(rectangle.contains(at(10.5, 5.8, 0)));
        assertFalse(rectangle.isOutside(at(10.5, 5.8, 0)));
        // 1.5 m past the west or north side stays within the 2 m margin; the four checks below are
        // 2.5 m past each side and are outside.
        assertFalse(rectangle.isOutside(at(-1.5, 3, 0)));
        assertFalse(rectangle.isOutside(at(5, 7.5, 0)));
        assertTrue(rectangle.isOutside(at(-2.5, 3, 0)));
        assertTrue(rectangle.isOutside(at(5, 8.5, 0)));
        assertTrue(rectangle.isOutside(at(12.5, 3, 0)));
        assertTrue(rectangle.isOutside(at(5, -2.5, 0)));
    }

    @Test(expected = IllegalArgumentException.class)
    public void rectangleCornersOnDifferentFloorsAreRejected() {
        // ORIGIN is on floor 0 and the first edge's end is on floor 1, so the corners disagree on
        // the floor.
        new RectangleRegion(new GeometryId("r"), ORIGIN, at(10, 0, 1), at(0, 6, 0));
    }

    @Test
    public void localVectorsAndDistancesAgree() {
        SLCoordinate3D point = at(30, -40, 0);
        Vector2D local = GeometryMath.toLocalVector(point, ORIGIN, 0, 1.0);

        assertEquals(30.0, local.getX(), 1e-6);
        assertEquals(-40.0, local.getY(), 1e-6);
        // 30 and 40 make a 3-4-5 triangle scaled by 10, so the distance is 50 m.
        assertEquals(50.0, GeometryMath.distance(ORIGIN, point), 0.01);
        // one degree of latitude is about 111.2 km
        assertEquals(111195.0, GeometryMath.distance(new SLCoordinate3D(0, 0, null), new SLCoordinate3D(1, 0, null)), 1.0);
    }

    @Test
    public void horizontalDistanceOfPublicCoordinatesIgnoresFloors() {
        GeoCoordinate2D east = GeometryMath.toGlobalCoordinate(new Vector2D(12, 0), ORIGIN, 0, 1.0);
        LocationCoordinates from = new LocationCoordinates(ORIGIN.getLatitude(), ORIGIN.getLongitude(), new FloorId("0"));
        LocationCoordinates to = new LocationCoordinates(east.getLatitude(), east.getLongitude(), new FloorId("2"));

        // The floors "0" and "2" differ, but both directions give the 12 m east offset, so floors
        // play no part and the argument order does not matter.
        assertEquals(12.0, from.getHorizontalDistanceTo(to), 0.01);
        assertEquals(12.0, to.getHorizontalDistanceTo(from), 0.01);
    }
}
