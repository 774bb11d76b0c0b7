/*
 * Tests WayfindingApi.findPath on the test map once the SDK's engine has loaded it. Before each
 * test, a TestMapSdk is built over a fresh temporary folder: it writes and serves the map, then
 * builds, initializes and attaches the SDK. After each test it is torn down. Every test first
 * calls startAndAwaitTheMap, which polls findPath until a path appears, because findPath answers
 * null while no map is loaded. Results are checked through segment endpoints, which must match by
 * floor id and horizontal distance, and through totals that must equal the sum of the segment
 * lengths.
 */
package com.sellaren.stepinside.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.sellaren.stepinside.sdk.internal.obfuscated.InvalidDataException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Wayfinding through a started SDK whose own engine has downloaded the test map from the
 * stand-in (map frame in metres, floors 0 and 1; see testmap/network.txt).
 */
@RunWith(RobolectricTestRunner.class)
public class WayfindingApiTest {

    /**
     * TestMapSdk writes the map file and the served map directory under this root, so no two tests
     * share files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private TestMapSdk sdk;
    private WayfindingApi wayfinding;

    @Before
    public void attach() throws Exception {
        // The builder gets its map key and API key inside TestMapSdk.attach, which also records
        // errors and positioning callbacks.
        sdk = new TestMapSdk(folder.getRoot(), new StepInsideSdkManager.Builder(SdkHost.app()));
        wayfinding = sdk.handle.wayfinding();
    }

    @After
    public void terminate() throws InterruptedException {
        // Also waits up to 11 s for the upload threads before stopping the server, so this test's
        // uploads never reach a later test's server.
        sdk.terminate();
    }

    /** Starts the SDK and waits until its engine has the map, that is, until a path is found. */
    private void startAndAwaitTheMap() throws Exception {
        // Two points 10 m apart on floor 0's corridor; any path between them shows the engine has
        // a map.
        final LocationCoordinates from = sdk.at(0, 0, 0);
        final LocationCoordinates to = sdk.at(10, 0, 0);
        // no map before the engine has loaded one, and so no path
        assertNull(wayfinding.findPath(from, to));
        sdk.start();
        // Polls every 10 ms for at most 30 s of real time, because the engine loads the map on its
        // own threads; the final assertion turns a timeout into a "no map" failure.
        long deadline = System.currentTimeMillis() + 30000;
        while (wayfinding.findPath(from, to) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            SdkHost.idle();
        }
        assertNotNull("the engine has no map", wayfinding.findPath(from, to));
    }

    private LocationCoordinates at(double x, double y, int floor) {
        return sdk.at(x, y, floor);
    }

    /**
     * Same floor id and within 1 cm horizontally; height is not compared.
     */
    private static void assertAt(LocationCoordinates expected, LocationCoordinates actual) {
        assertEquals(expected.getFloorId().getValue(), actual.getFloorId().getValue());
        assertEquals(0, expected.getHorizontalDistanceTo(actual), 0.01);
    }

    /**
     * Tests compare this with getTotalLength to 1e-9, so the reported total must agree with its
     * segments.
     */
    private static double sumOfSegments(Path path) {
        double sum = 0;
        for (PathSegment segment : path.getSegments()) {
            sum += segment.getLength();
        }
        return sum;
    }

    @Test
    public void pathOnOneFloorFollowsTheCorridorLinks() throws Exception {
        startAndAwaitTheMap();

        // Both ends lie 1 m off the corridor, so both get snapped onto it.
        Path path = wayfinding.findPath(at(2, 1, 0), at(18, -1, 0));

        // snapped onto link 10, through point 2, snapped onto link 11
        List<PathSegment> segments = path.getSegments();
        assertEquals(2, segments.size());
        assertAt(at(2, 0, 0), segments.get(0).getStartCoordinates());
        assertAt(at(10, 0, 0), segments.get(0).getEndCoordinates());
        assertAt(at(18, 0, 0), segments.get(1).getEndCoordinates());
        // 16 = (10 - 2) + (18 - 10), the two snapped segments; the 1 m offsets add nothing.
        assertEquals(16.0, path.getTotalLength(), 0.01);
        assertEquals(sumOfSegments(path), path.getTotalLength(), 1e-9);
    }

    @Test
    public void pathToTheOtherFloorTakesTheStairsOrTheElevatorWhicheverIsShorter() throws Exception {
        startAndAwaitTheMap();

        // along link 10, up link 12 to the stairs, the stairs (link 13), then along link 14
        List<PathSegment> byStairs = wayfinding.findPath(at(2, 0, 0), at(14, 5, 1)).getSegments();
        // Index 2 is the stairs, which go from (10, 10) on floor 0 to (14, 10) on floor 1.
        assertEquals(4, byStairs.size());
        assertAt(at(10, 10, 0), byStairs.get(2).getStartCoordinates());
        assertAt(at(14, 10, 1), byStairs.get(2).getEndCoordinates());

        // The destination (20, 0) on floor 1 makes the elevator route shorter; index 3 is the
        // lift, which keeps x and y and changes only the floor.
        Path byElevator = wayfinding.findPath(at(2, 0, 0), at(20, 0, 1));
        List<PathSegment> segments = byElevator.getSegments();
        assertEquals(6, segments.size());
        assertAt(at(20, 2, 0), segments.get(3).getStartCoordinates());
        assertAt(at(20, 2, 1), segments.get(3).getEndCoordinates());
        // The lift adds no horizontal length: 8 + 10 + 2 + 0 + sqrt(20) + 4
        assertEquals(24 + Math.sqrt(20), byElevator.getTotalLength(), 0.01);
        assertEquals(sumOfSegments(byElevator), byElevator.getTotalLength(), 1e-9);
    }

    @Test
    public void destinationOnAFloorTheMapLacksIsInvalidData() throws Exception {
        startAndAwaitTheMap();

        try {
            // Floor id 5 is neither of the map's floors 0 and 1; findPath throws rather than
            // returning null, and the message names the floor.
            wayfinding.findPath(at(2, 0, 0), new LocationCoordinates(57.7, 11.97, new FloorId("5")));
            fail();
        } catch (InvalidDataException expected) {
            assertEquals("Floor 5 is not in the map", expected.getMessage());
        }
    }

    @Test
    public void pathFromTheLastLocationOnceThereIsOne() throws Exception {
        startAndAwaitTheMap();
        // With no fix yet, the one-argument findPath, which starts from the last location, must
        // answer null.
        assertNull(sdk.handle.positioning().getLastLocation());
        assertNull(wayfinding.findPath(at(18, 0, 0)));

        // A null bearing sends no sensor samples, only the once-a-second Wi-Fi scan at x = 0,
        // until the engine reports a location.
        sdk.standUntil(null, () -> sdk.handle.positioning().getLastLocation() != null);

        LocationCoordinates here = sdk.handle.positioning().getLastLocation().getCoordinates();
        Path path = wayfinding.findPath(at(18, 0, 0));
        // The path starts within 0.5 m of the fix, while its end must match the destination to 1
        // cm.
        assertEquals(0, here.getHorizontalDistanceTo(path.getSegments().get(0).getStartCoordinates()), 0.5);
        assertAt(at(18, 0, 0), path.getSegments().get(path.getSegments().size() - 1).getEndCoordinates());
        assertEquals(sumOfSegments(path), path.getTotalLength(), 1e-9);
    }
}
