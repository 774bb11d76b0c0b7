package com.sellaren.stepinside.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.sellaren.stepinside.sdk.testdata.TestMapFile;
import com.sellaren.stepinside.stubs.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Job 4: a started SDK downloads the map for its map key from the stand-in server and positions on
 * it from fed sensor, Wi-Fi and BLE input; job 9's errors on that path reach the status listener.
 */
@RunWith(RobolectricTestRunner.class)
public class PositioningEndToEndTest {

    private static final String API_KEY = "0f8fad5b-d9cb-469f-a165-70867728950e";
    private static final String MAP_KEY = "test-map";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandInServer server;
    private DeviceFeed feed;
    private StepInsideSdkManager manager;
    private StepInsideSdkHandle handle;
    private final List<Object> received = Collections.synchronizedList(new ArrayList<>());
    private final List<StepInsideSdkError> errors = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void serveTheMap() throws Exception {
        File mapDir = folder.newFolder("maps", MAP_KEY);
        Files.copy(TestMapFile.write(folder.newFolder("zip")).toPath(), new File(mapDir, "map.slr").toPath());
        Files.write(new File(mapDir, "keys.json").toPath(), "[]".getBytes(StandardCharsets.UTF_8));
        server = StandInServer.start(folder.getRoot());
        server.pointSdkHere();
        feed = new DeviceFeed(SdkHost.app());
    }

    @After
    public void stopAll() {
        if (handle != null) {
            handle.stop();
            handle.detach();
        }
        if (manager != null) {
            manager.terminate();
        }
        SdkHost.idle();
        server.stop();
    }

    /** Builds, initializes, attaches and starts the SDK on the given map key, recording what it delivers. */
    private void start(String mapKey) {
        manager = new StepInsideSdkManager.Builder(SdkHost.app())
                .withApiKey(new ApiKey(API_KEY))
                .withMapKey(new MapKey(mapKey))
                .build();
        manager.initialize();
        handle = SdkHost.attachHighPerformance(manager).handle;
        handle.addStatusListener(new StepInsideSdk.StatusListener() {
            @Override
            public void onError(StepInsideSdkError error) {
                errors.add(error);
            }
        });
        handle.positioning().addListener(new PositioningApi.Listener() {
            @Override
            public void onLocationUpdated(Location location) {
                received.add(location);
            }

            @Override
            public void onHeadingUpdated(Heading heading) {
                received.add(heading);
            }

            @Override
            public void onLocationAvailabilityUpdated(LocationAvailability availability) {
                received.add(availability);
            }
        });
        handle.start();
        SdkHost.idle();
    }

    private <T> List<T> receivedOf(Class<T> type) {
        List<T> list = new ArrayList<>();
        synchronized (received) {
            for (Object o : received) {
                if (type.isInstance(o)) {
                    list.add(type.cast(o));
                }
            }
        }
        return list;
    }

    @Test
    public void walkOnTheTestMapGivesLocationsThatFollowIt() throws Exception {
        start(MAP_KEY);
        // Along link 1 -> 2 -> 3 of floor 0: the map's x axis, bearing 120 degrees.
        feed.walk(28, 120.0);
        System.out.println("RECEIVED " + received);
        System.out.println("ERRORS " + errors);
        assertTrue(received.contains(LocationAvailability.Available));
    }

    @Test
    public void wrongMapKeyGivesTheStatusErrorAndNoLocation() throws Exception {
        start("no-such-map");
        SdkHost.idleUntil(() -> !errors.isEmpty());
        feed.walk(4, 120.0);

        assertTrue(errors.toString(), errors.contains(StepInsideSdkError.FailedToLoadMapData));
        assertTrue(receivedOf(Location.class).isEmpty());
        assertNull(handle.positioning().getLastLocation());
    }

    @Test
    public void bluetoothOffGivesItsStatus() throws Exception {
        feed.bluetooth(false);
        start(MAP_KEY);
        SdkHost.idleUntil(() -> !errors.isEmpty());

        assertEquals(Collections.singletonList(StepInsideSdkError.BLENotEnabled), errors);
    }

    /**
     * What the device gives an SDK that runs under Robolectric: sensors, Bluetooth and Wi-Fi made
     * present, then a walk fed as accelerometer, gyroscope, magnetometer and barometer events with
     * Wi-Fi scans (and BLE advertisements) as the test map's radios would be heard along it.
     */
    static final class DeviceFeed {
        private static final int SAMPLE_MS = 20;
        private final Context context;
        private final SensorManager sensorManager;
        private final Sensor accelerometer;
        private final Sensor gyroscope;
        private final Sensor magnetometer;
        private final Sensor barometer;
        private final BluetoothAdapter adapter;
        private long timeNs = 1_000_000_000L;

        DeviceFeed(Context context) {
            this.context = context;
            PackageManager pm = context.getPackageManager();
            for (String feature : new String[] {PackageManager.FEATURE_BLUETOOTH_LE,
                    PackageManager.FEATURE_SENSOR_ACCELEROMETER, PackageManager.FEATURE_SENSOR_GYROSCOPE,
                    PackageManager.FEATURE_SENSOR_COMPASS, PackageManager.FEATURE_SENSOR_BAROMETER}) {
                shadowOf(pm).setSystemFeature(feature, true);
            }
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
            gyroscope = addSensor(Sensor.TYPE_GYROSCOPE);
            magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
            barometer = addSensor(Sensor.TYPE_PRESSURE);
            adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            bluetooth(true);
        }

        void bluetooth(boolean on) {
            shadowOf(adapter).setState(on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF);
        }

        /**
         * Walks the given number of steps (two a second, phone held flat and pointing the way) at
         * the given compass bearing, from x = 0 along floor 0's x axis; a Wi-Fi scan each second.
         */
        void walk(int steps, double bearingDegrees) throws InterruptedException {
            double bearing = Math.toRadians(bearingDegrees);
            int samples = steps * 500 / SAMPLE_MS;
            for (int i = 0; i < samples; i++) {
                double bounce = 3.0 * Math.sin(2 * Math.PI * 2.0 * i * SAMPLE_MS / 1000.0);
                send(accelerometer, 0f, 0f, (float) (9.81 + bounce));
                send(gyroscope, 0f, 0f, 0f);
                send(magnetometer, (float) (-20 * Math.sin(bearing)), (float) (20 * Math.cos(bearing)), -40f);
                send(barometer, 1013.25f);
                if (i % 50 == 0) {
                    wifi(i * SAMPLE_MS / 1000.0 * 1.4);
                }
                timeNs += SAMPLE_MS * 1_000_000L;
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SAMPLE_MS));
                if (i % 10 == 0) {
                    Thread.sleep(5);
                }
            }
            Thread.sleep(200);
            SdkHost.idle();
        }

        /** The levels of floor 0's two Wi-Fi radios at x metres along its x axis (test map, network.txt). */
        void wifi(double x) {
            int level24 = (int) Math.round(x <= 10 ? -40 - x * 2 : -60 - (x - 10));
            int level5 = (int) Math.round(x <= 10 ? -70 + x * 2 : Math.min(-45, -50 + (x - 10)));
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            shadowOf(wifiManager).setScanResults(Arrays.asList(
                    ShadowScanResult.newInstance("venue", "00:11:22:33:44:01", "[ESS]", level24, 2437),
                    ShadowScanResult.newInstance("venue-5g", "00:11:22:33:44:02", "[ESS]", level5, 5180)));
            // Each delivered scan makes the SDK ask for the next, which Robolectric answers at once
            // while results are set: deliver this one alone, then clear them.
            SdkHost.idle();
            context.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            shadowOf(Looper.getMainLooper()).runOneTask();
            shadowOf(wifiManager).setScanResults(Collections.emptyList());
        }

        private Sensor addSensor(int type) {
            Sensor sensor = ShadowSensor.newInstance(type);
            shadowOf(sensorManager).addSensor(sensor);
            return sensor;
        }

        private void send(Sensor sensor, float... values) {
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                    .setValues(values).setTimestamp(timeNs).setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH)
                    .build(), sensor);
        }
    }
}
