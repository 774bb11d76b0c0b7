package com.sellaren.stepinside.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.sellaren.stepinside.sdk.FloorId;
import com.sellaren.stepinside.sdk.Heading;
import com.sellaren.stepinside.sdk.Location;
import com.sellaren.stepinside.sdk.LocationAvailability;
import com.sellaren.stepinside.sdk.LocationCoordinates;
import com.sellaren.stepinside.sdk.LocationSource;
import com.sellaren.stepinside.sdk.SimplePath;
import com.sellaren.stepinside.sdk.SimplePathSegment;
import com.sellaren.stepinside.sdk.Subscription;
import com.sellaren.stepinside.sdk.WayfindingApi;
import com.sellaren.stepinside.sdk.internal.obfuscated.BuildingMapLoader;
import com.sellaren.stepinside.sdk.internal.obfuscated.FloorNr;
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
import java.util.Map;

/**
 * Wayfinding on the test map, through ShortestPathWayfinding wired as SdkImpl wires it
 * ({@code venue -> NetworkMapModel(venue)}) on an engine that holds a changed map (one-way floor
 * changes), and SimplePath lengths. WayfindingApiTest has the paths through the SDK's public API.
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
    public void simplePathLengthCountsAHeightDifferenceAndAnEmptyPathIsZero() throws Exception {
        loadMap(TestMapFile.entries());

        SimplePath path = new SimplePath(Arrays.asList(
                new SimplePathSegment(at(0, 0, 0), at(3, 0, 0), 4.0),
                new SimplePathSegment(at(3, 0, 0), at(3, 6, 0))));

        assertEquals(5.0 + 6.0, path.getTotalLength(), TOLERANCE);
        assertEquals(0.0, new SimplePath().getTotalLength(), 0);
    }

    /** An engine that holds a map state and does nothing else. */
    private static final class MapEngine implements PositioningEngine {
        NetworkMap state;

        @Override
        public NetworkMap getState() {
            return state;
        }

        @Override
        public Location getLastLocation() {
            return null;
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
