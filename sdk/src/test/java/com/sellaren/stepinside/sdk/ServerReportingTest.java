package com.sellaren.stepinside.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sellaren.stepinside.sdk.internal.obfuscated.DeviceRegistrar;
import com.sellaren.stepinside.sdk.internal.obfuscated.EventLogger;
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkConfig;
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkEvent;
import com.sellaren.stepinside.stubs.server.RecordedRequest;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What a started SDK sends to the stand-in server: the log context it registered on the
 * GELF events logged through DeviceRegistrar, and its web logger's usage info and location upload
 * once it positions on the test map, and the end of that session when it stops.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerReportingTest {

    private static final String API_KEY = TestMapSdk.API_KEY;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private TestMapSdk sdk;

    @Before
    public void startTheSdkOnTheTestMap() throws Exception {
        sdk = new TestMapSdk(folder.getRoot(), new StepInsideSdkManager.Builder(SdkHost.app()));
        sdk.start();
    }

    @After
    public void terminate() throws InterruptedException {
        sdk.terminate();
    }

    @Test
    public void eventsCarryTheRegisteredLogContext() throws Exception {
        EventLogger logger = DeviceRegistrar.getLogger();
        // Not reportable: only the local warning, nothing sent.
        logger.log(SdkEvent.MAP_DOWNLOAD_SERVICE_CLIENT_LOCATION_MANAGER__ERROR_WHILE_DOWNLOADING_MKP_INFO,
                new IOException("not sent"), "x");
        logger.log(SdkEvent.SL_INDOOR_LOCATION_MANAGER__MAP_FILE_NOT_IN_DB, new IOException("gone"), "key-1");

        List<RecordedRequest> sent = await("/gelf");
        assertEquals(1, sent.size());
        RecordedRequest request = sent.get(0);
        assertEquals(202, request.status);
        assertTrue(request.headers.get("content-type").startsWith("application/json"));
        JSONObject gelf = new JSONObject(request.bodyText());
        assertEquals("1.1", gelf.getString("version"));
        assertEquals("Map file not found in DB", gelf.getString("short_message"));
        assertEquals("Map key: <KEY-1>", gelf.getString("full_message"));
        assertEquals(3, gelf.getInt("level"));
        assertTrue(gelf.getDouble("timestamp") > 1.0e9);
        assertEquals("stepinside-android-sdk", gelf.getString("_facility"));
        assertEquals(10111, gelf.getInt("_event_id"));
        assertEquals("ERROR", gelf.getString("_event_type"));
        assertTrue(gelf.getString("_exception").contains("java.io.IOException: gone"));
        // The log context SdkImpl registered when the manager was initialized.
        assertEquals(API_KEY, gelf.getString("_customer_id"));
        assertEquals("test-map", gelf.getString("_map_keys"));
        assertEquals(SdkConfig.getSlnrVersionId(SdkHost.app()), gelf.getString("_device_id"));
        assertEquals(StepInsideSdkInfo.VERSION, gelf.getString("_sdk_version"));
    }

    @Test
    public void positioningSessionPostsUsageInfoLocationsAndItsEnd() throws Exception {
        // Wi-Fi as heard at the start of floor 0's first link, each second, until the SDK has uploaded a fix.
        for (int i = 0; i < 30 && sdk.server.requests("/v1/api/device_data/location").isEmpty(); i++) {
            sdk.wifi();
            SdkHost.idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }

        JSONObject usage = new JSONObject(await("/uploadusageinfo").get(0).bodyText());
        assertEquals(API_KEY, usage.getString("customerId"));
        assertEquals("test-venue", usage.getString("mapId"));
        assertEquals("test-venue-v1", usage.getString("mapVersionId"));
        assertEquals(SdkConfig.getSlnrVersionId(SdkHost.app()), usage.getString("deviceId"));
        assertEquals("ANDROID", usage.getString("deviceOs"));
        assertTrue(usage.getLong("requestTime") > 0);

        JSONObject upload = new JSONObject(await("/v1/api/device_data/location").get(0).bodyText());
        String sessionId = upload.getString("deviceSessionId");
        assertTrue(sessionId.startsWith("session-"));
        // Fixes and the Wi-Fi scans they came from (SENSOR_FIX) are queued in whichever order
        // their listeners run: the first fix.
        JSONArray locations = upload.getJSONArray("locations");
        JSONObject location = locations.getJSONObject(0);
        for (int i = 0; !"LOCATION".equals(location.getString("type")); i++) {
            location = locations.getJSONObject(i + 1);
        }
        // The radio whose scan the filter handled last: the SDK also runs (empty) BLE scans.
        assertTrue(location.getString("source").matches("WIFI|BLE"));
        assertEquals(0, location.getInt("floorNr"));
        assertEquals(57.70, location.getDouble("latitude"), 0.001);
        assertEquals(11.97, location.getDouble("longitude"), 0.001);
        assertEquals("FOREGROUND", location.getString("sensorPowerMode"));

        sdk.handle.stop();
        SdkHost.idle();
        assertEquals(sessionId, await("/endlocation").get(0).query.get("deviceSessionId"));
    }

    /** The requests to the path, once there is at least one. */
    private List<RecordedRequest> await(String path) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (sdk.server.requests(path).isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        List<RecordedRequest> requests = sdk.server.requests(path);
        assertFalse(path, requests.isEmpty());
        return requests;
    }
}
