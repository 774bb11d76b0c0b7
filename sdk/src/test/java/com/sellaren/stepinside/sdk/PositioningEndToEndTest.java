package com.sellaren.stepinside.sdk;

import static org.junit.Assert.assertEquals;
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
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Job 4: a started SDK downloads the map for its map key from the stand-in server and positions on
 * it from fed sensor, Wi-Fi and BLE input; job 9's errors on that path reach the status listener.
 */
@RunWith(RobolectricTestRunner.class)
public class PositioningEndToEndTest {

    private static final String API_KEY = "0f8fad5b-d9cb-469f-a165-70867728950e";
    private static final String MAP_KEY = "test-map";
    /** The bearing of the test map's x axis on floor 0. */
    private static final double WALK_BEARING = 120.0;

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
    public void stopAll() throws InterruptedException {
        if (handle != null) {
            handle.stop();
            handle.detach();
        }
        if (manager != null) {
            manager.terminate();
        }
        SdkHost.idle();
        if (!server.requests("/uploadusageinfo").isEmpty()) {
            // The web logger's last posts go out within its 10 s retry: to this server, not to the
            // next test's.
            Thread.sleep(10500);
        }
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
        // At point 1 of floor 0, then along its x axis (bearing 120 degrees) past points 2 and 3.
        feed.standUntil(0.0, WALK_BEARING, () -> received.contains(LocationAvailability.Available));
        int walkStart = received.size();
        feed.walk(0.0, 28, WALK_BEARING);

        List<Location> locations = receivedOf(Location.class);
        assertTrue(received.indexOf(LocationAvailability.Available) < received.indexOf(locations.get(0)));
        for (Location location : locations) {
            assertEquals("0", location.getFloorId().getValue());
            assertEquals(MAP_KEY, ((SellarenLocationSource) location.getSource()).getMapKey().getValue());
            assertTrue(distanceFromWalk(location) < 15.0);
        }
        List<Location> walked = new ArrayList<>();
        for (Object o : received.subList(walkStart, received.size())) {
            if (o instanceof Location) {
                walked.add((Location) o);
            }
        }
        double firstAway = walked.get(0).getHorizontalDistanceTo(mapPoint(0.0, 0.0));
        double lastAway = walked.get(walked.size() - 1).getHorizontalDistanceTo(mapPoint(0.0, 0.0));
        assertTrue(firstAway + " -> " + lastAway, lastAway > firstAway + 2.0);

        // Until a location is available the heading is the compass's: the bearing, give or take
        // the declination. Later ones may come from the nav filter.
        Heading standing = null;
        for (Object o : received.subList(0, received.indexOf(LocationAvailability.Available))) {
            standing = o instanceof Heading ? (Heading) o : standing;
        }
        assertEquals(WALK_BEARING, standing.getAngle(), 10.0);
        List<Heading> headings = receivedOf(Heading.class);
        assertSame(locations.get(locations.size() - 1), handle.positioning().getLastLocation());
        assertSame(headings.get(headings.size() - 1), handle.positioning().getLastHeading());
        assertEquals(LocationAvailability.Available, handle.positioning().getLastLocationAvailability());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void beaconsPlaceItOnTheUpperFloor() throws Exception {
        start(MAP_KEY);
        // 5 m along link 15 of floor 1 (x = 19): its two iBeacons at their levels there.
        feed.standUpstairsUntil(WALK_BEARING, () -> !receivedOf(Location.class).isEmpty());

        Location location = receivedOf(Location.class).get(0);
        assertEquals(LocationAvailability.Available, handle.positioning().getLastLocationAvailability());
        assertEquals("1", location.getFloorId().getValue());
        assertTrue(location.getHorizontalDistanceTo(mapPoint(19.0, 0.0)) < 10.0);
    }

    @Test
    public void wrongMapKeyGivesTheStatusErrorAndNoLocation() throws Exception {
        start("no-such-map");
        SdkHost.idleUntil(() -> !errors.isEmpty());
        feed.walk(0.0, 4, WALK_BEARING);

        assertTrue(errors.toString(), errors.contains(StepInsideSdkError.FailedToLoadMapData));
        assertTrue(receivedOf(Location.class).isEmpty());
        assertNull(handle.positioning().getLastLocation());
    }

    @Test
    public void bluetoothOffGivesItsStatus() throws Exception {
        feed.bluetooth(false);
        start(MAP_KEY);
        SdkHost.idleUntil(() -> !errors.isEmpty());

        // Reported at start, and again if the map in use asks for BLE.
        assertEquals(Collections.singleton(StepInsideSdkError.BLENotEnabled), new HashSet<>(errors));
    }

    /** A point of the test map given in its frame (metres; on both floors the y axis is at bearing 30 degrees). */
    private static Location mapPoint(double x, double y) {
        double rotation = Math.toRadians(30.0);
        double east = x * Math.cos(rotation) + y * Math.sin(rotation);
        double north = -x * Math.sin(rotation) + y * Math.cos(rotation);
        double radius = 6378137.0;
        return new Location(57.70 + Math.toDegrees(north / radius),
                11.97 + Math.toDegrees(east / (radius * Math.cos(Math.toRadians(57.70)))),
                new FloorId("0"), 0.0, new AndroidLocationSource("map"), new java.util.Date());
    }

    /** Distance from the walked segment, x 0 to 20 on floor 0's x axis, in metres. */
    private static double distanceFromWalk(Location location) {
        double best = Double.MAX_VALUE;
        for (int x = 0; x <= 20; x++) {
            best = Math.min(best, location.getHorizontalDistanceTo(mapPoint(x, 0.0)));
        }
        return best;
    }

    /**
     * What the device gives an SDK that runs under Robolectric, as the SDK's own listeners receive
     * it: sensors, Bluetooth and Wi-Fi made present, then a walk fed as accelerometer, gyroscope,
     * magnetometer and barometer events (50 Hz, phone held flat and pointing the way), with a
     * Wi-Fi scan each second as floor 0 of the test map is heard along its x axis.
     */
    static final class DeviceFeed {
        private static final int SAMPLE_MS = 20;
        /** The length of a step of this walker, in metres. */
        private static final double STRIDE = 0.7;
        private final Context context;
        private final SensorManager sensorManager;
        private final WifiManager wifiManager;
        private final Sensor accelerometer;
        private final Sensor gyroscope;
        private final Sensor magnetometer;
        private final Sensor barometer;
        private final BluetoothAdapter adapter;
        private long timeNs = 1_000_000_000L;
        private int sample;

        DeviceFeed(Context context) {
            this.context = context;
            PackageManager pm = context.getPackageManager();
            for (String feature : new String[] {PackageManager.FEATURE_BLUETOOTH_LE,
                    PackageManager.FEATURE_SENSOR_ACCELEROMETER, PackageManager.FEATURE_SENSOR_GYROSCOPE,
                    PackageManager.FEATURE_SENSOR_COMPASS, PackageManager.FEATURE_SENSOR_BAROMETER}) {
                shadowOf(pm).setSystemFeature(feature, true);
            }
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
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

        /** Stands at x metres along floor 0's x axis, facing the bearing, until done (at most a minute). */
        void standUntil(double x, double bearingDegrees, BooleanSupplier done) throws InterruptedException {
            for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
                sample(false, bearingDegrees, () -> wifi(x));
            }
        }

        /** Stands 5 m along floor 1's link 15, facing the bearing, until done (at most a minute). */
        void standUpstairsUntil(double bearingDegrees, BooleanSupplier done) throws InterruptedException {
            for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
                sample(false, bearingDegrees, this::beacons);
            }
        }

        /** Walks the steps (two a second) from x metres along floor 0's x axis, at the bearing. */
        void walk(double fromX, int steps, double bearingDegrees) throws InterruptedException {
            int samples = steps * 500 / SAMPLE_MS;
            for (int i = 0; i < samples; i++) {
                double x = fromX + STRIDE * i * SAMPLE_MS / 500.0;
                sample(true, bearingDegrees, () -> wifi(x));
            }
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }

        /** One sample of each sensor; each second also the radios' scan. Then 20 ms pass. */
        private void sample(boolean walking, double bearingDegrees, Runnable radios) throws InterruptedException {
            double bearing = Math.toRadians(bearingDegrees);
            // Walking shows as a 2 Hz, 3 m/s² swing of the vertical acceleration.
            double bounce = walking ? 3.0 * Math.sin(2 * Math.PI * 2.0 * sample * SAMPLE_MS / 1000.0) : 0.0;
            send(accelerometer, 0f, 0f, (float) (9.81 + bounce));
            send(gyroscope, 0f, 0f, 0f);
            // The horizontal field points north: along the phone's y axis when the bearing is 0.
            send(magnetometer, (float) (-20 * Math.sin(bearing)), (float) (20 * Math.cos(bearing)), -40f);
            send(barometer, 1013.25f);
            if (sample % (1000 / SAMPLE_MS) == 0) {
                radios.run();
            }
            sample++;
            timeNs += SAMPLE_MS * 1_000_000L;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SAMPLE_MS));
            if (sample % 10 == 0) {
                // The nav filter runs on its own thread.
                Thread.sleep(5);
            }
        }

        /**
         * A Wi-Fi scan with floor 0's two access points at their levels x metres along its x axis
         * (test map, network.txt: 5 m apart on links 10 and 11).
         */
        void wifi(double x) {
            int level24 = (int) Math.round(x <= 10 ? -40 - x * 2 : -60 - (x - 10));
            int level5 = (int) Math.round(x <= 10 ? -70 + x * 2 : Math.min(-45, -50 + (x - 10)));
            // Each delivered scan makes the SDK ask for the next, which Robolectric answers at once
            // while results are set: set them only to deliver this one, then clear them (the SDK's
            // next scan is then empty, which it ignores).
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(wifiManager).setScanResults(Arrays.asList(
                    ShadowScanResult.newInstance("venue", "00:11:22:33:44:01", "[ESS]", level24, 2437),
                    ShadowScanResult.newInstance("venue-5g", "00:11:22:33:44:02", "[ESS]", level5, 5180)));
            context.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            shadowOf(Looper.getMainLooper()).runOneTask();
            shadowOf(wifiManager).setScanResults(Collections.emptyList());
        }

        /**
         * The two iBeacons of floor 1 as heard 5 m along its link 15 (test map, network.txt), handed
         * to the callbacks the SDK's BLE scanner registered, as Android calls them during a scan.
         */
        void beacons() {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper != Looper.getMainLooper()) {
                    // The scanner starts and stops scans on its own thread.
                    shadowOf(looper).idle();
                }
            }
            for (ScanCallback callback : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
                callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, iBeacon("C0:00:00:00:00:01", 1, -68));
                callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, iBeacon("C0:00:00:00:00:02", 2, -80));
            }
        }

        /** An iBeacon advertisement (flags, then Apple manufacturer data) of the map's beacon UUID, major 1. */
        private ScanResult iBeacon(String address, int minor, int rssi) {
            byte[] frame = {2, 1, 6, 26, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15,
                    (byte) 0xf7, (byte) 0x82, 0x6d, (byte) 0xa6, 0x4f, (byte) 0xa2, 0x4e, (byte) 0x98,
                    (byte) 0x80, 0x24, (byte) 0xbc, 0x5b, 0x71, (byte) 0xe0, (byte) 0x89, 0x3e,
                    0x00, 0x01, 0x00, (byte) minor, (byte) -59};
            return new ScanResult(adapter.getRemoteDevice(address), ScanRecord.parseFromBytes(frame), rssi, timeNs);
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
