/*
 * Checks the GELF event path: DeviceRegistrar is initialized against a local server with a
 * NetworkMonitor on the app context, and events from its logger are posted to the server under
 * /gelf. With no active network an event is held until a connectivity broadcast reports the
 * network back, and then it is sent. After shutdown, events and exceptions are dropped without
 * error. Each test starts its own server and initializes the registrar; @After shuts the registrar
 * down and stops the server.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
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

/**
 * Events logged through DeviceRegistrar's logger while offline or after shutdown (the message with
 * the log context a started SDK registers: ServerReportingTest).
 */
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
    public void offlineEventWaitsAndGoesWhenTheNetworkReturns() throws Exception {
        // Saved so the same network can be restored once the offline part is over.
        NetworkInfo connected = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        DeviceRegistrar.getLogger().log(SdkEvent.TEST__SIMPLE_INFO_EVENT, "offline");
        // Gives the background sender time to act; zero requests shows that the event was held,
        // not merely slow.
        Thread.sleep(500);
        assertEquals(0, server.requests("/gelf").size());

        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(connected);
        // NetworkMonitor learns of the restored network from this broadcast, which runs only when
        // the main looper is idled.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject gelf = new JSONObject(awaitGelf(1).get(0).bodyText());
        assertEquals("Test Event offline", gelf.getString("full_message"));
        // Level 6 is what an info event is expected to map to.
        assertEquals(6, gelf.getInt("level"));
    }

    @Test
    public void afterShutdownEventsAreDroppedWithoutError() throws Exception {
        // @After calls shutdown again, so a second shutdown must also pass without error.
        DeviceRegistrar.shutdown();
        DeviceRegistrar.getLogger().log(SdkEvent.TEST__SIMPLE_ERROR_EVENT, "dropped");
        DeviceRegistrar.getLogger().logException(
                new SdkEventException(SdkEvent.SL_INDOOR_LOCATION_MANAGER__MAP_FILE_NOT_IN_DB, new IOException()));
        Thread.sleep(300);
        assertEquals(0, server.requests("/gelf").size());
    }

    /**
     * Polls every 20 ms for up to 10 s, then requires exactly count requests, so extra posts also
     * fail.
     */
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
