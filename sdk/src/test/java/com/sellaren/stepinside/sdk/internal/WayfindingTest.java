package com.sellaren.stepinside.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.sellaren.stepinside.sdk.FloorId;
import com.sellaren.stepinside.sdk.Heading;
import com.sellaren.stepinside.sdk.Location;
import com.sellaren.stepinside.sdk.LocationAvailability;
import com.sellaren.stepinside.sdk.LocationCoordinates;
import com.sellaren.stepinside.sdk.LocationSource;
import com.sellaren.stepinside.sdk.MapKey;
import com.sellaren.stepinside.sdk.Path;
import com.sellaren.stepinside.sdk.PathSegment;
import com.sellaren.stepinside.sdk.SellarenLocationSource;
import com.sellaren.stepinside.sdk.SimplePath;
import com.sellaren.stepinside.sdk.SimplePathSegment;
import com.sellaren.stepinside.sdk.Subscription;
import com.sellaren.stepinside.sdk.WayfindingApi;
import com.sellaren.stepinside.sdk.internal.obfuscated.BuildingMapLoader;
import com.sellaren.stepinside.sdk.internal.obfuscated.FloorNr;
import com.sellaren.stepinside.sdk.internal.obfuscated.InvalidDataException;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapLocation;
import com.sellaren.stepinside.sdk.internal.obfuscated.NetworkMap;
import com.sellaren.stepinside.sdk.internal.obfuscated.NetworkMapModel;
import com.sellaren.stepinside.sdk.internal.obfuscated.SubMapId;
import com.sellaren.stepinside.sdk.testdata.TestMapFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Wayfinding on the test map, through ShortestPathWayfinding wired as SdkImpl wires it
 * ({@code venue -> NetworkMapModel(venue)}) on an engine that holds the map and a last location.
 */
@RunWith(RobolectricTestRunner.class)
public class WayfindingTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Lengths in metres, measured back from latitude and longitude. */
    private static final double TOLERANCE = 0.01;

    private NetworkMap map;
    private final MapEngine engine = new MapEngine();
    private final WayfindingApi wayfinding = new ShortestPathWayfinding(engine, venue -> new NetworkMapModel(venue));

    private void loadMap(Map<String, byte[]> entries) throws Exception {
        map = new BuildingMapLoader().load(TestMapFile.write(folder.getRoot(), entries)).getSubMap(new SubMapId("main"));
        engine.state = map;
    }

    /** The point x, y metres in the test map's frame on the floor. */
    private LocationCoordinates at(double x, double y, int floor) {
        return CoordinateConverters.toPublicCoordinates(map.toLocation(new MapLocation(x, y, 0, new FloorNr(floor))));
    }

    private static void assertAt(LocationCoordinates expected, LocationCoordinates actual) {
        assertEquals(expected.getFloorId().getValue(), actual.getFloorId().getValue());
        assertEquals(0, expected.getHorizontalDistanceTo(actual), 0.01);
    }

    private static double sumOfSegments(Path path) {
        double sum = 0;
        for (PathSegment segment : path.getSegments()) {
            sum += segment.getLength();
        }
        return sum;
    }

    @Test
    public void pathOnOneFloorFollowsTheCorridorLinks() throws Exception {
        loadMap(TestMapFile.entries());

        Path path = wayfinding.findPath(at(2, 1, 0), at(18, -1, 0));

        // snapped onto link 10, through point 2, snapped onto link 11
        List<PathSegment> segments = path.getSegments();
        assertEquals(2, segments.size());
        assertAt(at(2, 0, 0), segments.get(0).getStartCoordinates());
        assertAt(at(10, 0, 0), segments.get(0).getEndCoordinates());
        assertAt(at(18, 0, 0), segments.get(1).getEndCoordinates());
        assertEquals(16.0, path.getTotalLength(), TOLERANCE);
        assertEquals(sumOfSegments(path), path.getTotalLength(), 1e-9);
    }

    @Test
    public void pathToTheOtherFloorTakesTheStairsOrTheElevatorWhicheverIsShorter() throws Exception {
        loadMap(TestMapFile.entries());

        List<PathSegment> byStairs = wayfinding.findPath(at(2, 0, 0), at(14, 5, 1)).getSegments();
        assertEquals(4, byStairs.size());
        assertAt(at(10, 10, 0), byStairs.get(2).getStartCoordinates());
        assertAt(at(14, 10, 1), byStairs.get(2).getEndCoordinates());

        Path byElevator = wayfinding.findPath(at(2, 0, 0), at(20, 0, 1));
        List<PathSegment> segments = byElevator.getSegments();
        assertEquals(6, segments.size());
        assertAt(at(20, 2, 0), segments.get(3).getStartCoordinates());
        assertAt(at(20, 2, 1), segments.get(3).getEndCoordinates());
        // The lift adds no horizontal length: 8 + 10 + 2 + 0 + sqrt(20) + 4
        assertEquals(24 + Math.sqrt(20), byElevator.getTotalLength(), TOLERANCE);
        assertEquals(sumOfSegments(byElevator), byElevator.getTotalLength(), 1e-9);
    }

    @Test
    public void oneWayFloorChangesGiveNoRouteBackDown() throws Exception {
        Map<String, byte[]> entries = TestMapFile.entries();
        byte[] core = entries.get("network-core.bin");
        // Links 13 (stairs) and 17 (elevator) are the 4th and 6th records of 21 bytes after the
        // count; their direction byte follows the id. 1 = FORWARD, from the lower point up.
        core[4 + 3 * 21 + 4] = 1;
        core[4 + 5 * 21 + 4] = 1;
        loadMap(entries);

        assertNotNull(wayfinding.findPath(at(2, 0, 0), at(20, 0, 1)));
        assertNull(wayfinding.findPath(at(20, 0, 1), at(2, 0, 0)));
    }

    @Test
    public void destinationOnAFloorTheMapLacksIsInvalidData() throws Exception {
        loadMap(TestMapFile.entries());

        try {
            wayfinding.findPath(at(2, 0, 0), new LocationCoordinates(57.7, 11.97, new FloorId("5")));
            fail();
        } catch (InvalidDataException expected) {
            assertEquals("Floor 5 is not in the map", expected.getMessage());
        }
    }

    @Test
    public void pathFromTheLastLocationIsNullUntilThereIsOne() throws Exception {
        loadMap(TestMapFile.entries());

        assertNull(wayfinding.findPath(at(18, 0, 0)));

        LocationCoordinates here = at(2, 0, 0);
        engine.lastLocation = new Location(here.getLatitude(), here.getLongitude(), here.getFloorId(), 3.0,
                new SellarenLocationSource(new MapKey("test-venue")), new Date());
        Path path = wayfinding.findPath(at(18, 0, 0));
        assertAt(here, path.getSegments().get(0).getStartCoordinates());
        assertEquals(16.0, path.getTotalLength(), TOLERANCE);

        engine.state = null;
        assertNull(wayfinding.findPath(at(18, 0, 0)));
    }

    @Test
    public void simplePathLengthCountsAHeightDifferenceAndAnEmptyPathIsZero() throws Exception {
        loadMap(TestMapFile.entries());

        SimplePath path = new SimplePath(Arrays.asList(
                new SimplePathSegment(at(0, 0, 0), at(3, 0, 0), 4.0),
                new SimplePathSegment(at(3, 0, 0), at(3, 6, 0))));

        assertEquals(5.0 + 6.0, path.getTotalLength(), TOLERANCE);
        assertEquals(0.0, new SimplePath().getTotalLength(), 0);
    }

    /** An engine that holds a map state and a last location and does nothing else. */
    private static final class MapEngine implements PositioningEngine {
        NetworkMap state;
        Location lastLocation;

        @Override
        public NetworkMap getState() {
            return state;
        }

        @Override
        public Location getLastLocation() {
            return lastLocation;
        }

        @Override
        public LocationSource getLocationSource() {
            return null;
        }

        @Override
        public Integer getFloorNr(FloorId floorId) {
            return null;
        }

        @Override
        public Heading getLastHeading() {
            return null;
        }

        @Override
        public LocationAvailability getLastLocationAvailability() {
            return LocationAvailability.NotAvailable;
        }

        @Override
        public Subscription addListener(Listener listener) {
            return () -> { };
        }

        @Override
        public void start() {
        }

        @Override
        public void stop() {
        }

        @Override
        public void pause() {
        }

        @Override
        public void resume() {
        }

        @Override
        public void release() {
        }
    }
}
