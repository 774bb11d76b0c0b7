package com.sellaren.stepinside.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sellaren.stepinside.sdk.compat.PositioningApiCompat;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * A started SDK downloads the map for its map key from the stand-in server and positions on it
 * from fed sensor, Wi-Fi and BLE input (and gives the floor numbers of its floor ids); the errors
 * on that path reach the status listener.
 */
@RunWith(RobolectricTestRunner.class)
public class PositioningEndToEndTest {

    /** The bearing of the test map's x axis on floor 0. */
    private static final double WALK_BEARING = TestMapSdk.EAST;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private TestMapSdk sdk;
    private List<Object> received;
    private List<StepInsideSdkError> errors;

    @Before
    public void serveTheMap() throws Exception {
        sdk = new TestMapSdk(folder.getRoot());
        sdk.declareFeatures();
        received = sdk.received;
        errors = sdk.errors;
    }

    @After
    public void stopAll() throws InterruptedException {
        sdk.terminate();
    }

    /** Builds, initializes, attaches and starts the SDK on the given map key, recording what it delivers. */
    private void start(String mapKey) {
        sdk.attach(mapKey, new StepInsideSdkManager.Builder(SdkHost.app()));
        sdk.start();
    }

    @Test
    public void walkOnTheTestMapGivesLocationsThatFollowIt() throws Exception {
        start(TestMapSdk.MAP_KEY);
        // At point 1 of floor 0, then along its x axis (bearing 120 degrees) past points 2 and 3.
        sdk.standUntil(WALK_BEARING, () -> received.contains(LocationAvailability.Available));
        int walkStart = received.size();
        double xStart = sdk.x;
        sdk.feed(14, true, WALK_BEARING);

        List<Location> locations = sdk.receivedOf(Location.class);
        assertTrue(received.indexOf(LocationAvailability.Available) < received.indexOf(locations.get(0)));
        for (Location location : locations) {
            assertEquals("0", location.getFloorId().getValue());
            assertEquals(TestMapSdk.MAP_KEY, ((SellarenLocationSource) location.getSource()).getMapKey().getValue());
            assertTrue(distanceFromWalk(location) < 15.0);
        }
        List<Location> walked = new ArrayList<>();
        for (Object o : received.subList(walkStart, received.size())) {
            if (o instanceof Location) {
                walked.add((Location) o);
            }
        }
        double firstAway = walked.get(0).getHorizontalDistanceTo(mapPoint(0.0, 0.0));
        double lastAway = walked.get(walked.size() - 1).getHorizontalDistanceTo(mapPoint(0.0, 0.0));
        assertTrue(firstAway + " -> " + lastAway, lastAway > firstAway + (sdk.x - xStart) / 2);

        // Until a location is available the heading is the compass's: the bearing, give or take
        // the declination. Later ones may come from the nav filter, which learns the bearing.
        Heading standing = null;
        for (Object o : received.subList(0, received.indexOf(LocationAvailability.Available))) {
            standing = o instanceof Heading ? (Heading) o : standing;
        }
        assertEquals(WALK_BEARING, standing.getAngle(), 10.0);
        List<Heading> headings = sdk.receivedOf(Heading.class);
        assertEquals(WALK_BEARING, headings.get(headings.size() - 1).getAngle(), 30.0);
        assertSame(locations.get(locations.size() - 1), sdk.handle.positioning().getLastLocation());
        assertSame(headings.get(headings.size() - 1), sdk.handle.positioning().getLastHeading());
        assertEquals(LocationAvailability.Available, sdk.handle.positioning().getLastLocationAvailability());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void beaconsPlaceItOnTheUpperFloor() throws Exception {
        start(TestMapSdk.MAP_KEY);
        // 5 m along link 15 of floor 1 (x = 19): its three iBeacons at their levels there.
        sdk.standUpstairsUntil(WALK_BEARING, () -> !sdk.receivedOf(Location.class).isEmpty());

        Location location = sdk.receivedOf(Location.class).get(0);
        assertEquals(LocationAvailability.Available, sdk.handle.positioning().getLastLocationAvailability());
        assertEquals("1", location.getFloorId().getValue());
        assertTrue(location.getHorizontalDistanceTo(mapPoint(19.0, 0.0)) < 10.0);
        // The floor number of a floor id.
        PositioningApiCompat positioning = (PositioningApiCompat) sdk.handle.positioning();
        assertEquals(Integer.valueOf(1), positioning.getFloorNr(location.getFloorId()));
        assertNull(positioning.getFloorNr(new FloorId("B1")));
    }

    @Test
    public void wrongMapKeyGivesTheStatusErrorAndNoLocation() throws Exception {
        start("no-such-map");
        SdkHost.idleUntil(() -> !errors.isEmpty());
        sdk.feed(2, true, WALK_BEARING);

        assertTrue(errors.toString(), errors.contains(StepInsideSdkError.FailedToLoadMapData));
        assertTrue(sdk.receivedOf(Location.class).isEmpty());
        assertNull(sdk.handle.positioning().getLastLocation());
    }

    @Test
    public void bluetoothOffGivesItsStatus() throws Exception {
        sdk.bluetooth(false);
        start(TestMapSdk.MAP_KEY);
        SdkHost.idleUntil(() -> !errors.isEmpty());

        // Reported at start, and again if the map in use asks for BLE.
        assertEquals(Collections.singleton(StepInsideSdkError.BLENotEnabled), new HashSet<>(errors));
    }

    /** A point of the test map given in its frame (metres; on both floors the y axis is at bearing 30 degrees). */
    private static Location mapPoint(double x, double y) {
        double rotation = Math.toRadians(30.0);
        double east = x * Math.cos(rotation) + y * Math.sin(rotation);
        double north = -x * Math.sin(rotation) + y * Math.cos(rotation);
        double radius = 6378137.0;
        return new Location(57.70 + Math.toDegrees(north / radius),
                11.97 + Math.toDegrees(east / (radius * Math.cos(Math.toRadians(57.70)))),
                new FloorId("0"), 0.0, new AndroidLocationSource("map"), new java.util.Date());
    }

    /** Distance from the walked segment, x 0 to 20 on floor 0's x axis, in metres. */
    private static double distanceFromWalk(Location location) {
        double best = Double.MAX_VALUE;
        for (int x = 0; x <= 20; x++) {
            best = Math.min(best, location.getHorizontalDistanceTo(mapPoint(x, 0.0)));
        }
        return best;
    }
}
