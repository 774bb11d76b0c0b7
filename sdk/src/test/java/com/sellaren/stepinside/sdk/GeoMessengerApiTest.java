package com.sellaren.stepinside.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.sellaren.stepinside.sdk.internal.obfuscated.BuildingMapLoader;
import com.sellaren.stepinside.sdk.internal.obfuscated.FloorNr;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapLocation;
import com.sellaren.stepinside.sdk.internal.obfuscated.SLCoordinate3D;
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
import org.robolectric.shadows.ShadowScanResult;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Job 8: GeoMessenger in a started SDK. Its own engine positions on the test map downloaded from
 * the stand-in (the mock engine has no map, so it gives GeoMessenger no venue); the stand-in
 * serves the zones of that map's venue. With Wi-Fi scans alone the engine keeps its fix at the
 * corridor junction, map point (10, 0) on floor 0, so a zone there is entered.
 */
@RunWith(RobolectricTestRunner.class)
public class GeoMessengerApiTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandInServer server;
    private StepInsideSdkManager manager;
    private StepInsideSdkHandle handle;
    private final List<String> events = new ArrayList<>();
    private final List<StepInsideSdkError> errors = new ArrayList<>();

    @Before
    public void serveTheMapAndItsZones() throws Exception {
        File mapFile = TestMapFile.write(folder.newFolder("zip"));
        Files.copy(mapFile.toPath(), new File(folder.newFolder("maps", "test-map"), "map.slr").toPath());
        SLCoordinate3D junction = new BuildingMapLoader().load(mapFile).getSubMap(new SubMapId("main"))
                .toLocation(new MapLocation(10, 0, 0, new FloorNr(0)));
        // a zone of the served venue's ids, so its messages come from the standin folder
        write("geomessenger/test-venue/zones.json", "[{\"id\": \"entrance\", \"name\": \"Junction\", \"geometry\": "
                + "{\"type\": \"circle\", \"floorNr\": 0, \"latitude\": " + junction.getLatitude()
                + ", \"longitude\": " + junction.getLongitude() + ", \"radius\": 5.0}}]");
        server = StandInServer.start(folder.getRoot(), new File(getClass().getResource("/standin").toURI()));
        server.pointSdkHere();

        manager = new StepInsideSdkManager.Builder(SdkHost.app())
                .withApiKey(new ApiKey("0f8fad5b-d9cb-469f-a165-70867728950e"))
                .withMapKey(new MapKey("test-map"))
                .enableGeoMessenger()
                .build();
        manager.initialize();
        handle = SdkHost.attachHighPerformance(manager).handle;
        handle.geoMessenger().addListener(new GeoMessengerApi.Listener() {
            @Override
            public void onZoneEntered(GeoMessengerZone zone) {
                events.add("entered " + zone.getId());
            }

            @Override
            public void onZoneExited(GeoMessengerZone zone) {
                events.add("exited " + zone.getId());
            }
        });
        handle.addStatusListener(new StepInsideSdk.StatusListener() {
            @Override
            public void onError(StepInsideSdkError error) {
                errors.add(error);
            }
        });
    }

    @After
    public void terminate() {
        handle.stop();
        handle.detach();
        manager.terminate();
        SdkHost.idle();
        server.stop();
    }

    private void write(String path, String text) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Starts the SDK and delivers one Wi-Fi scan a second (the fingerprint of map point (0, 0))
     * until the condition holds. The results list reads as empty to the shadow, so that a scan
     * the engine asks for is not answered at once, in a loop, as the shadow would.
     */
    private void startAndScanUntil(BooleanSupplier condition) throws InterruptedException {
        WifiManager wifi = (WifiManager) SdkHost.app().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(new ArrayList<ScanResult>(Arrays.asList(
                ShadowScanResult.newInstance("a", "00:11:22:33:44:01", "[ESS]", -40, 2437),
                ShadowScanResult.newInstance("b", "00:11:22:33:44:02", "[ESS]", -70, 5180))) {
            @Override
            public boolean isEmpty() {
                return true;
            }
        });
        handle.start();
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            SdkHost.app().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void fixInsideAZoneOfTheMapsVenueEntersIt() throws Exception {
        startAndScanUntil(() -> !events.isEmpty());

        assertEquals(Collections.singletonList("entered entrance"), events);
        List<GeoMessengerZone> zones = handle.geoMessenger().getCurrentZones();
        assertEquals(1, zones.size());
        assertEquals("Junction", zones.get(0).getName());
        GeoMessengerMessage welcome = zones.get(0).getMessages().get(0);
        assertEquals("welcome", welcome.getId());
        assertEquals("ON_ENTER", welcome.getType());
        assertEquals("Welcome to the test building", welcome.getPayload());
        assertFalse(errors.contains(StepInsideSdkError.FailedToLoadGeoMessengerData));
    }

    @Test
    public void serverErrorReachesTheStatusListener() throws Exception {
        write("geomessenger/test-venue/status", "500");

        startAndScanUntil(() -> errors.contains(StepInsideSdkError.FailedToLoadGeoMessengerData));

        assertTrue(errors.contains(StepInsideSdkError.FailedToLoadGeoMessengerData));
        assertEquals(500, server.requests("/internal/api/geomessenger/v1/maps/test-venue/zones").get(0).status);
        assertEquals(Collections.emptyList(), events);
        assertEquals(Collections.emptyList(), handle.geoMessenger().getCurrentZones());
    }
}
