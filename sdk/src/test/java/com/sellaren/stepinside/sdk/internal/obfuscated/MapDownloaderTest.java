/*
 * Checks MapDownloader against a local map-download server rooted in a temporary folder that holds
 * one map file and its key list. Each test builds downloaders with newDownloader, subscribes to
 * entries() and failures() before start(), and waits on a queue for results. Requests are filtered
 * by map key because downloaders from earlier tests may still be retrying. Network loss is
 * simulated by clearing the active network and restored by resetting it and broadcasting
 * CONNECTIVITY_ACTION.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sellaren.stepinside.sdk.testdata.TestMapFile;
import com.sellaren.stepinside.stubs.server.RecordedRequest;
import com.sellaren.stepinside.stubs.server.StandInServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MapDownloader, built as MapManagerFactory builds it, against the stand-in map-download service. */
@RunWith(RobolectricTestRunner.class)
public class MapDownloaderTest {

    private static final String CUSTOMER_ID = "0f8fad5b-d9cb-469f-a165-70867728950e";
    private static final String MAP_KEY = "test-map";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private byte[] mapBytes;

    @Before
    public void startServer() throws IOException {
        // The test map is written, then read back as bytes; these serve both as the file the
        // server offers and as the expected download.
        mapBytes = Files.readAllBytes(TestMapFile.write(folder.newFolder("zip")).toPath());
        File mapDir = folder.newFolder("maps", MAP_KEY);
        Files.write(new File(mapDir, "map.slr").toPath(), mapBytes);
        // Key 7 in this list is what the first test later finds in BeaconKeyStore.
        Files.write(new File(mapDir, "keys.json").toPath(),
                "[{\"keyId\":7,\"keyValue\":\"00112233445566778899aabbccddeeff\"}]".getBytes(StandardCharsets.UTF_8));
        // The server serves files from the folder root, so the map directory above is what a
        // request for MAP_KEY finds.
        server = StandInServer.start(folder.getRoot());
        server.pointSdkHere();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private MapDownloader newDownloader(String mapKey) {
        // Each call builds a fresh downloader, so what later downloaders find cached is kept
        // outside the instance, in storage reached through the context.
        return new MapDownloader(CUSTOMER_ID, Collections.singletonList(mapKey),
                new NetworkStatusMonitor(context), new MapHandler2.Builder(context).build());
    }

    /** Starts the downloader and waits for its first load or failure result. */
    private Object firstResult(MapDownloader downloader) throws InterruptedException {
        BlockingQueue<Object> results = new LinkedBlockingQueue<>();
        // Loads add the string "loaded" and failures add the result object itself; poll returns
        // null if nothing arrives within 10 s.
        downloader.entries().subscribe(value -> results.add("loaded"));
        downloader.failures().subscribe(results::add);
        // Subscribing before start() means a result emitted straight away still has a subscriber.
        downloader.start();
        Object result = results.poll(10, TimeUnit.SECONDS);
        downloader.stop();
        return result;
    }

    /**
     * The requests made for one map key. Downloaders of earlier tests keep retrying their keys in the
     * background (stop() leaves the worker running), against whichever server the SDK points at.
     */
    private List<RecordedRequest> requestsFor(String mapKey) {
        List<RecordedRequest> requests = new ArrayList<>();
        for (RecordedRequest request : server.requests()) {
            // A request belongs to the key either through its mapKey query parameter or through a
            // file path under that key's folder.
            if (mapKey.equals(request.query.get("mapKey")) || request.path.startsWith("/files/" + mapKey + "/")) {
                requests.add(request);
            }
        }
        return requests;
    }

    private void goOffline() {
        // Not undone here; only the reconnect test restores the saved network.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void downloadsStoresAndReportsTheMapThenUsesTheCache() throws Exception {
        MapDownloader downloader = newDownloader(MAP_KEY);
        assertEquals("loaded", firstResult(downloader));

        assertEquals(Collections.singletonList(MAP_KEY), downloader.listKeys());
        File file = downloader.fileFor(MAP_KEY);
        assertArrayEquals(mapBytes, Files.readAllBytes(file.toPath()));
        RecordedRequest info = requestsFor(MAP_KEY).get(0);
        assertEquals(CUSTOMER_ID, info.query.get("customerId"));
        assertEquals(MAP_KEY, info.query.get("mapKey"));
        assertTrue(BeaconKeyStore.getInstance(context).getStates().containsKey(7));

        // Online, the same version is not fetched again; offline, no request is made at all.
        server.clearRequests();
        assertEquals("loaded", firstResult(newDownloader(MAP_KEY)));
        // The pointer info is asked again; the map file is not fetched. The stand-in serves no
        // binary radio map, so its download is tried (and answered 404) on each load.
        List<RecordedRequest> requests = requestsFor(MAP_KEY);
        assertEquals("/mapkeypointerinfo", requests.get(0).path);
        for (RecordedRequest request : requests.subList(1, requests.size())) {
            assertTrue(request.toString(), request.path.endsWith(".slr.bin"));
        }

        server.clearRequests();
        goOffline();
        MapDownloader offline = newDownloader(MAP_KEY);
        // Offline, the cached file is used: same path, no requests for the key.
        assertEquals("loaded", firstResult(offline));
        assertEquals(file, offline.fileFor(MAP_KEY));
        assertTrue(requestsFor(MAP_KEY).isEmpty());
    }

    @Test
    public void unknownMapKeyGivesTheFailureResult() throws Exception {
        // The server has no folder for this key, so the first request gets 404 and the result is a
        // Failure carrying the pointer-info download event.
        Object result = firstResult(newDownloader("unknown-map"));

        CacheStore.Result.Failure failure = (CacheStore.Result.Failure) result;
        assertEquals("unknown-map", failure.getKey());
        assertEquals(SdkEvent.MAP_DOWNLOAD_SERVICE_CLIENT_LOCATION_MANAGER__ERROR_WHILE_DOWNLOADING_MKP_INFO,
                ((SdkEventException) failure.getException()).getEventId());
        assertEquals(404, requestsFor("unknown-map").get(0).status);
    }

    @Test
    public void aFailedLoadIsRetriedAtOnceThenAfterASecond() throws Exception {
        BlockingQueue<Long> failureTimes = new LinkedBlockingQueue<>();
        MapDownloader downloader = newDownloader("retried-map");
        // Records the time of each failure so the gaps between attempts can be measured.
        downloader.failures().subscribe(result -> failureTimes.add(System.nanoTime()));
        downloader.start();

        Long first = failureTimes.poll(10, TimeUnit.SECONDS);
        Long second = failureTimes.poll(10, TimeUnit.SECONDS);
        Long third = failureTimes.poll(10, TimeUnit.SECONDS);
        downloader.stop();

        // The first retry follows the first failure in under 900 ms; the one after waits at least
        // 900 ms; three failures mean three requests.
        assertTrue(TimeUnit.NANOSECONDS.toMillis(second - first) < 900);
        assertTrue(TimeUnit.NANOSECONDS.toMillis(third - second) >= 900);
        assertEquals(3, requestsFor("retried-map").size());
    }

    @Test
    public void offlineWithoutACachedMapGivesTheNoConnectionResultAndLoadsOnceTheNetworkReturns() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        goOffline();
        MapDownloader downloader = newDownloader(MAP_KEY);
        BlockingQueue<Object> results = new LinkedBlockingQueue<>();
        downloader.entries().subscribe(value -> results.add("loaded"));
        downloader.failures().subscribe(results::add);
        downloader.start();

        Object result = results.poll(10, TimeUnit.SECONDS);
        // A class check is used because entries() would have added the string "loaded"; this first
        // item comes through failures() and is expected to be CacheStore.Result.Success carrying
        // the key.
        assertEquals(CacheStore.Result.Success.class, result.getClass());
        assertEquals(MAP_KEY, ((CacheStore.Result) result).getKey());
        assertTrue(requestsFor(MAP_KEY).isEmpty());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Restores the saved network and broadcasts the change; idling the main looper delivers
        // the broadcast so that loading resumes.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("loaded", results.poll(10, TimeUnit.SECONDS));
        downloader.stop();
        // After reconnecting, the first request is the pointer info, and the file then stored
        // matches the served bytes.
        assertEquals("/mapkeypointerinfo", requestsFor(MAP_KEY).get(0).path);
        assertArrayEquals(mapBytes, Files.readAllBytes(downloader.fileFor(MAP_KEY).toPath()));
    }
}
