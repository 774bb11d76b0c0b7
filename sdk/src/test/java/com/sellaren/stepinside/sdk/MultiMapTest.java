package com.sellaren.stepinside.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.SystemClock;

import com.sellaren.stepinside.sdk.testdata.TestMapFile;
import com.sellaren.stepinside.stubs.server.StandInServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Job 4 with several map keys: every key's map is downloaded, and the map whose beacons the BLE
 * scans hear is the one the SDK positions on.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiMapTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandInServer server;
    private StepInsideSdkManager manager;
    private StepInsideSdkHandle handle;

    @After
    public void stopAll() throws InterruptedException {
        handle.stop();
        handle.detach();
        manager.terminate();
        SdkHost.idle();
        if (!server.requests("/uploadusageinfo").isEmpty()) {
            // The web logger's last posts go out within its 10 s retry, to this server.
            Thread.sleep(10500);
        }
        server.stop();
    }

    /** Serves the entries as the map of the key. */
    private void serve(String mapKey, Map<String, byte[]> entries) throws Exception {
        File mapDir = folder.newFolder("maps", mapKey);
        File zip = TestMapFile.write(folder.newFolder("zip-" + mapKey), entries);
        Files.copy(zip.toPath(), new File(mapDir, "map.slr").toPath());
        Files.write(new File(mapDir, "keys.json").toPath(), "[]".getBytes(StandardCharsets.UTF_8));
    }

    private static String text(Map<String, byte[]> entries, String name) {
        return new String(entries.get(name), StandardCharsets.UTF_8);
    }

    /** Venue-a's third beacon (major 1, minor 3) as the SDK's BLE scan callbacks receive it. */
    private static void thirdBeacon() {
        BluetoothAdapter adapter = ((BluetoothManager) SdkHost.app().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        byte[] frame = {2, 1, 6, 26, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15,
                (byte) 0xf7, (byte) 0x82, 0x6d, (byte) 0xa6, 0x4f, (byte) 0xa2, 0x4e, (byte) 0x98,
                (byte) 0x80, 0x24, (byte) 0xbc, 0x5b, 0x71, (byte) 0xe0, (byte) 0x89, 0x3e, 0x00, 0x01, 0x00, 0x03, (byte) -59};
        ScanResult result = new ScanResult(adapter.getRemoteDevice("C0:00:00:00:00:03"), ScanRecord.parseFromBytes(frame),
                -75, SystemClock.elapsedRealtimeNanos());
        for (ScanCallback callback : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    @Test
    public void theMapWhoseBeaconsAreHeardIsTheOneUsed() throws Exception {
        Map<String, byte[]> entries = TestMapFile.entries();
        serve("venue-a", entries);
        // A copy whose radios are others.
        entries.put("quantities.json", text(entries, "quantities.json").replace("44:0", "55:0").replace("_1_", "_9_")
                .getBytes(StandardCharsets.UTF_8));
        serve("venue-b", entries);
        server = StandInServer.start(folder.getRoot());
        server.pointSdkHere();
        PositioningEndToEndTest.DeviceFeed feed = new PositioningEndToEndTest.DeviceFeed(SdkHost.app());

        manager = new StepInsideSdkManager.Builder(SdkHost.app())
                .withApiKey(new ApiKey("0f8fad5b-d9cb-469f-a165-70867728950e"))
                .withMapKeys(new MapKey("venue-b"), new MapKey("venue-a"))
                .build();
        manager.initialize();
        handle = SdkHost.attachHighPerformance(manager).handle;
        final List<Location> locations = Collections.synchronizedList(new ArrayList<Location>());
        handle.positioning().addListener(new PositioningApi.Listener() {
            @Override
            public void onLocationUpdated(Location location) {
                locations.add(location);
            }

            @Override
            public void onHeadingUpdated(Heading heading) {
            }

            @Override
            public void onLocationAvailabilityUpdated(LocationAvailability availability) {
            }
        });
        handle.start();
        SdkHost.idle();
        // Each second venue-a's three beacons, and a Wi-Fi scan at floor 0's point 1.
        for (int second = 0; second < 60 && locations.isEmpty(); second++) {
            feed.beacons();
            thirdBeacon();
            int[] samples = {0};
            feed.standUntil(0.0, 120.0, () -> samples[0]++ == 50);
        }

        assertFalse(server.requests("/files/venue-b/").isEmpty());
        assertFalse(locations.isEmpty());
        for (Location location : new ArrayList<>(locations)) {
            assertEquals("venue-a", ((SellarenLocationSource) location.getSource()).getMapKey().getValue());
        }
    }
}
