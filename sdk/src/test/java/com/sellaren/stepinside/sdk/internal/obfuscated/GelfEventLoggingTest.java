package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sellaren.stepinside.stubs.server.RecordedRequest;
import com.sellaren.stepinside.stubs.server.StandInServer;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Events logged through DeviceRegistrar's logger reach the stand-in GELF input. */
@RunWith(RobolectricTestRunner.class)
public class GelfEventLoggingTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void startServer() throws IOException {
        server = StandInServer.start();
        server.pointSdkHere();
        DeviceRegistrar.initialize("customer-1", Arrays.asList("map-a", "map-b"), "device-1", "4.13.3",
                new NetworkMonitor(context));
    }

    @After
    public void stopServer() {
        DeviceRegistrar.shutdown();
        server.stop();
    }

    @Test
    public void reportableEventArrivesAsGelfWithTheLogContext() throws Exception {
        EventLogger logger = DeviceRegistrar.getLogger();
        // Not reportable: only the local warning, nothing sent.
        logger.log(SdkEvent.MAP_DOWNLOAD_SERVICE_CLIENT_LOCATION_MANAGER__ERROR_WHILE_DOWNLOADING_MKP_INFO,
                new IOException("not sent"), "x");
        logger.log(SdkEvent.SL_INDOOR_LOCATION_MANAGER__MAP_FILE_NOT_IN_DB, new IOException("gone"), "key-1");

        List<RecordedRequest> requests = awaitGelf(1);
        RecordedRequest request = requests.get(0);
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
        assertEquals("customer-1", gelf.getString("_customer_id"));
        assertEquals("map-a, map-b", gelf.getString("_map_keys"));
        assertEquals("device-1", gelf.getString("_device_id"));
        assertEquals("4.13.3", gelf.getString("_sdk_version"));
        assertTrue(gelf.getString("_exception").contains("java.io.IOException: gone"));
    }

    @Test
    public void offlineEventWaitsAndGoesWhenTheNetworkReturns() throws Exception {
        NetworkInfo connected = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        DeviceRegistrar.getLogger().log(SdkEvent.TEST__SIMPLE_INFO_EVENT, "offline");
        Thread.sleep(500);
        assertEquals(0, server.requests("/gelf").size());

        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(connected);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject gelf = new JSONObject(awaitGelf(1).get(0).bodyText());
        assertEquals("Test Event offline", gelf.getString("full_message"));
        assertEquals(6, gelf.getInt("level"));
    }

    @Test
    public void afterShutdownEventsAreDroppedWithoutError() throws Exception {
        DeviceRegistrar.shutdown();
        DeviceRegistrar.getLogger().log(SdkEvent.TEST__SIMPLE_ERROR_EVENT, "dropped");
        DeviceRegistrar.getLogger().logException(
                new SdkEventException(SdkEvent.SL_INDOOR_LOCATION_MANAGER__MAP_FILE_NOT_IN_DB, new IOException()));
        Thread.sleep(300);
        assertEquals(0, server.requests("/gelf").size());
    }

    private List<RecordedRequest> awaitGelf(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (server.requests("/gelf").size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        List<RecordedRequest> requests = server.requests("/gelf");
        assertEquals(count, requests.size());
        return requests;
    }
}
