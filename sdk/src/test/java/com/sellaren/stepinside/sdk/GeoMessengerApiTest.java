package com.sellaren.stepinside.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * GeoMessenger in a started SDK whose own engine positions on the test map (the mock
 * engine has no map, so it gives GeoMessenger no venue); the stand-in serves the zones of that
 * map's venue.
 */
@RunWith(RobolectricTestRunner.class)
public class GeoMessengerApiTest {

    private static final String ZONES = "/internal/api/geomessenger/v1/maps/test-venue/zones";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private TestMapSdk sdk;
    private final List<String> events = new ArrayList<>();

    @Before
    public void startOnTheTestMap() throws Exception {
        sdk = new TestMapSdk(folder.getRoot(), new StepInsideSdkManager.Builder(SdkHost.app()).enableGeoMessenger());
        sdk.handle.geoMessenger().addListener(new GeoMessengerApi.Listener() {
            @Override
            public void onZoneEntered(GeoMessengerZone zone) {
                events.add("entered " + zone.getId());
            }

            @Override
            public void onZoneExited(GeoMessengerZone zone) {
                events.add("exited " + zone.getId());
            }
        });
    }

    @After
    public void terminate() throws InterruptedException {
        sdk.terminate();
    }

    private void write(String path, String text) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void walkIntoAZoneAndOutGivesEnteredThenExited() throws Exception {
        // A circle of 4 m (and 2 m margin) over the corridor's east part, from (12, 0) to its end.
        // It has the id of a served zone, so its messages come from the standin folder.
        LocationCoordinates east = sdk.at(16, 0, 0);
        write("geomessenger/test-venue/zones.json", "[{\"id\": \"entrance\", \"name\": \"East corridor\", \"geometry\": "
                + "{\"type\": \"circle\", \"floorNr\": 0, \"latitude\": " + east.getLatitude()
                + ", \"longitude\": " + east.getLongitude() + ", \"radius\": 4.0}}]");
        sdk.start();
        // The first fix, at the west end, sets the venue; its zones load in the background.
        sdk.standUntil(null, () -> !sdk.server.requests(ZONES + "/entrance/messages").isEmpty());
        sdk.feed(1, false, null);
        assertEquals(Collections.emptyList(), events);

        // Walking east, heard as at the corridor's east end; then back, heard as at the west end.
        sdk.x = 20;
        sdk.walkUntil(TestMapSdk.EAST, () -> !events.isEmpty());
        List<GeoMessengerZone> zones = sdk.handle.geoMessenger().getCurrentZones();
        sdk.x = 0;
        sdk.walkUntil(TestMapSdk.WEST, () -> events.size() == 2);

        assertEquals(Arrays.asList("entered entrance", "exited entrance"), events);
        assertEquals(1, zones.size());
        assertEquals("East corridor", zones.get(0).getName());
        GeoMessengerMessage welcome = zones.get(0).getMessages().get(0);
        assertEquals("welcome", welcome.getId());
        assertEquals("ON_ENTER", welcome.getType());
        assertEquals("Welcome to the test building", welcome.getPayload());
        assertEquals(Collections.emptyList(), sdk.handle.geoMessenger().getCurrentZones());
        assertFalse(sdk.errors.contains(StepInsideSdkError.FailedToLoadGeoMessengerData));
    }

    @Test
    public void serverErrorReachesTheStatusListener() throws Exception {
        write("geomessenger/test-venue/status", "500");

        sdk.start();
        sdk.standUntil(null, () -> sdk.errors.contains(StepInsideSdkError.FailedToLoadGeoMessengerData));

        assertEquals(500, sdk.server.requests(ZONES).get(0).status);
        assertEquals(Collections.emptyList(), events);
        assertEquals(Collections.emptyList(), sdk.handle.geoMessenger().getCurrentZones());
    }
}
