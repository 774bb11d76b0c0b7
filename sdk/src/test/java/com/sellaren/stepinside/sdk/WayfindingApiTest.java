package com.sellaren.stepinside.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.sellaren.stepinside.sdk.internal.CoordinateConverters;
import com.sellaren.stepinside.sdk.internal.obfuscated.BuildingMapLoader;
import com.sellaren.stepinside.sdk.internal.obfuscated.FloorNr;
import com.sellaren.stepinside.sdk.internal.obfuscated.InvalidDataException;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapLocation;
import com.sellaren.stepinside.sdk.internal.obfuscated.NetworkMap;
import com.sellaren.stepinside.sdk.internal.obfuscated.SubMapId;
import com.sellaren.stepinside.sdk.testdata.TestMapFile;
import com.sellaren.stepinside.stubs.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * Job 7: wayfinding through a started SDK whose own engine has downloaded the test map from the
 * stand-in server (map frame in metres, floors 0 and 1; see testmap/network.txt).
 */
@RunWith(RobolectricTestRunner.class)
public class WayfindingApiTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandInServer server;
    private NetworkMap map;
    private StepInsideSdkManager manager;
    private StepInsideSdkHandle handle;
    private WayfindingApi wayfinding;

    @Before
    public void startOnTheTestMap() throws Exception {
        File mapFile = TestMapFile.write(folder.newFolder("zip"));
        map = new BuildingMapLoader().load(mapFile).getSubMap(new SubMapId("main"));
        Files.copy(mapFile.toPath(), new File(folder.newFolder("maps", "test-map"), "map.slr").toPath());
        server = StandInServer.start(folder.getRoot());
        server.pointSdkHere();

        manager = new StepInsideSdkManager.Builder(SdkHost.app())
                .withApiKey(new ApiKey("0f8fad5b-d9cb-469f-a165-70867728950e"))
                .withMapKey(new MapKey("test-map"))
                .build();
        manager.initialize();
        handle = SdkHost.attachHighPerformance(manager).handle;
        wayfinding = handle.wayfinding();
    }

    @After
    public void terminate() {
        handle.stop();
        handle.detach();
        manager.terminate();
        SdkHost.idle();
        server.stop();
    }

    /** Starts the SDK and waits until its engine has the map, that is, until a path is found. */
    private void startAndAwaitTheMap() throws Exception {
        handle.start();
        final LocationCoordinates from = at(0, 0, 0);
        final LocationCoordinates to = at(10, 0, 0);
        SdkHost.idleUntil(() -> {
            try {
                return wayfinding.findPath(from, to) != null;
            } catch (InvalidDataException e) {
                throw new AssertionError(e);
            }
        });
        assertNotNull("the engine has no map", wayfinding.findPath(from, to));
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
        startAndAwaitTheMap();

        Path path = wayfinding.findPath(at(2, 1, 0), at(18, -1, 0));

        // snapped onto link 10, through point 2, snapped onto link 11
        List<PathSegment> segments = path.getSegments();
        assertEquals(2, segments.size());
        assertAt(at(2, 0, 0), segments.get(0).getStartCoordinates());
        assertAt(at(10, 0, 0), segments.get(0).getEndCoordinates());
        assertAt(at(18, 0, 0), segments.get(1).getEndCoordinates());
        assertEquals(16.0, path.getTotalLength(), 0.01);
        assertEquals(sumOfSegments(path), path.getTotalLength(), 1e-9);
    }

    @Test
    public void pathToTheOtherFloorTakesTheStairsOrTheElevatorWhicheverIsShorter() throws Exception {
        startAndAwaitTheMap();

        // along link 10, up link 12 to the stairs, the stairs (link 13), then along link 14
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
        assertEquals(24 + Math.sqrt(20), byElevator.getTotalLength(), 0.01);
        assertEquals(sumOfSegments(byElevator), byElevator.getTotalLength(), 1e-9);
    }

    @Test
    public void destinationOnAFloorTheMapLacksIsInvalidData() throws Exception {
        startAndAwaitTheMap();

        try {
            wayfinding.findPath(at(2, 0, 0), new LocationCoordinates(57.7, 11.97, new FloorId("5")));
            fail();
        } catch (InvalidDataException expected) {
            assertEquals("Floor 5 is not in the map", expected.getMessage());
        }
    }

    @Test
    public void noPathFromTheLastLocationBeforeThereIsOne() throws Exception {
        startAndAwaitTheMap();

        assertNull(handle.positioning().getLastLocation());
        assertNull(wayfinding.findPath(at(18, 0, 0)));
        assertNotNull(wayfinding.findPath(at(2, 0, 0), at(18, 0, 0)));
    }
}
