/*
 * Checks that the web logger, built through WebLoggerFunction over WebLoggerBuilder, holds back
 * what it logs while the device has no network and sends it once the network returns. Each test
 * runs against a fresh StandInServer, started and pointed at by the SDK before the test and
 * stopped after it. The test takes the active network away, logs one fix and stops the logger, and
 * confirms that nothing reaches the server. It then restores the network and waits for the usage
 * info, the location upload and the end-of-session request, which must share one session id.
 */
package com.sellaren.stepinside.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sellaren.stepinside.sdk.internal.obfuscated.FloorNr;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationStatus;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationTracker2;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapInfo;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapVersion;
import com.sellaren.stepinside.sdk.internal.obfuscated.MeasurementSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.Pressure;
import com.sellaren.stepinside.sdk.internal.obfuscated.SLCoordinate3D;
import com.sellaren.stepinside.sdk.internal.obfuscated.SensorDataSource;
import com.sellaren.stepinside.stubs.server.RecordedRequest;
import com.sellaren.stepinside.stubs.server.StandInServer;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web logger as the engine gets it (WebLoggerFunction over WebLoggerBuilder), offline: nothing
 * is sent until the network returns (a started SDK's session: ServerReportingTest).
 */
@RunWith(RobolectricTestRunner.class)
public class WebLoggerUploadTest {

    /**
     * Robolectric's application context, whose ConnectivityManager the test can reshape through
     * its shadow.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final MapInfo mapInfo = new MapInfo(new MapVersion("venue-1", "version-1"), "Test map", "", "");
    private final SensorDataSource settings = () -> false;
    /**
     * A new server per test, so request counts never carry over between tests.
     */
    private StandInServer server;

    @Before
    public void startServer() throws IOException {
        server = StandInServer.start();
        server.pointSdkHere();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private LocationTracker2 newWebLogger() {
        // The logger is built the way the engine gets it, with the fixed map info and settings
        // above.
        return new WebLoggerFunction(new WebLoggerBuilder(context, "customer-1")).invoke(mapInfo, settings);
    }

    private static SLCoordinate3D at(double latitude, double longitude, int floor) {
        return new SLCoordinate3D(latitude, longitude, new FloorNr(floor));
    }

    @Test
    public void offlineNothingIsSentUntilTheNetworkReturns() throws Exception {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        // The connected network info is kept so it can be put back later in the test.
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        // With no active network the logger is offline from the start.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        LocationTracker2 logger = newWebLogger();
        logger.start();
        logger.onLocation(at(59.1, 18.2, 0), 5.0, 0.0, LocationStatus.UNCONFIRMED, MeasurementSource.BLE,
                Pressure.BACKGROUND_LOW);
        logger.stop();
        // The one-second wait gives any background upload time to reach the server, so the zero
        // below means nothing was sent, not merely that nothing had arrived yet.
        Thread.sleep(1000);
        assertEquals(0, server.requests().size());

        // The usage info is tried again every 10 s; once it gets through, the fix kept meanwhile goes
        // out under the new session.
        shadowOf(connectivity).setActiveNetworkInfo(connected);
        await("/uploadusageinfo", 1);
        JSONObject body = new JSONObject(await("/v1/api/device_data/location", 1).get(0).bodyText());
        // The Pressure.BACKGROUND_LOW passed to onLocation comes back as the text of
        // sensorPowerMode.
        assertEquals("BACKGROUND_LOW", body.getJSONArray("locations").getJSONObject(0).getString("sensorPowerMode"));
        logger.stop();
        // The /endlocation request awaited after this stop carries the same deviceSessionId as the
        // location upload, tying both to the session opened once the network returned.
        assertEquals(body.getString("deviceSessionId"), await("/endlocation", 1).get(0).query.get("deviceSessionId"));
    }

    private List<RecordedRequest> await(String path, int count) throws InterruptedException {
        // 25 s leaves room for two 10 s usage-info retries plus the sends that follow.
        long end = System.currentTimeMillis() + 25000;
        while (server.requests(path).size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        List<RecordedRequest> requests = server.requests(path);
        // The count must match exactly, with the path as the message: a request sent twice fails
        // just as one never sent does.
        assertEquals(path, count, requests.size());
        return requests;
    }
}
