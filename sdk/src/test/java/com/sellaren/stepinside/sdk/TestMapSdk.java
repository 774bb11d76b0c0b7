package com.sellaren.stepinside.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.sellaren.stepinside.sdk.internal.CoordinateConverters;
import com.sellaren.stepinside.sdk.internal.obfuscated.BuildingMapLoader;
import com.sellaren.stepinside.sdk.internal.obfuscated.FloorNr;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapLocation;
import com.sellaren.stepinside.sdk.internal.obfuscated.NetworkMap;
import com.sellaren.stepinside.sdk.internal.obfuscated.SubMapId;
import com.sellaren.stepinside.sdk.testdata.TestMapFile;
import com.sellaren.stepinside.stubs.server.StandInServer;

import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * An SDK whose own engine positions on the test map, which the stand-in serves for the map key
 * (with the GeoMessenger data of the given folder and of src/test/resources/standin); what its
 * listeners deliver; and the device under it: sensors and Wi-Fi (Bluetooth LE once declared), fed
 * second by second (50 Hz sensor samples, phone flat and pointing the way, two steps a second when
 * walking, barometer steady) with a Wi-Fi scan of floor 0's corridor where the device is, or
 * upstairs the iBeacons of floor 1.
 */
final class TestMapSdk {

    static final String API_KEY = "0f8fad5b-d9cb-469f-a165-70867728950e";
    static final String MAP_KEY = "test-map";
    /** The bearings of the corridor, floor 0's x axis from (0, 0) to (20, 0) (the map's floors are turned 30°). */
    static final double EAST = 120;
    static final double WEST = 300;
    private static final int SAMPLE_MS = 20;
    /** The length of a step, in metres. */
    private static final double STRIDE = 0.7;
    private static final List<String> UPLOAD_THREADS =
            Arrays.asList("UsageInfo thread", "SendLocation Thread", "SendEndLocation Thread");

    final StandInServer server;
    final NetworkMap map;
    StepInsideSdkManager manager;
    StepInsideSdkHandle handle;
    /** What the positioning listener received (locations, headings, availabilities, sources), in order. */
    final List<Object> received = Collections.synchronizedList(new ArrayList<>());
    final List<StepInsideSdkError> errors = Collections.synchronizedList(new ArrayList<>());

    private final Context context = SdkHost.app();
    private final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    private final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    private final BluetoothAdapter adapter =
            ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    private final Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
    private final Sensor gyroscope = addSensor(Sensor.TYPE_GYROSCOPE);
    private final Sensor magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
    private final Sensor barometer = addSensor(Sensor.TYPE_PRESSURE);
    private long timeNs = 1_000_000_000L;
    private int sample;
    /** Where the device is: metres along the corridor. */
    double x;

    /** Serves the test map and the folder's files; the device has its sensors. */
    TestMapSdk(File folder) throws Exception {
        File zip = new File(folder, "zip");
        zip.mkdirs();
        File mapFile = TestMapFile.write(zip);
        map = new BuildingMapLoader().load(mapFile).getSubMap(new SubMapId("main"));
        File mapDir = new File(folder, "maps/" + MAP_KEY);
        mapDir.mkdirs();
        Files.copy(mapFile.toPath(), new File(mapDir, "map.slr").toPath());
        server = StandInServer.start(folder, new File(TestMapSdk.class.getResource("/standin").toURI()));
        server.pointSdkHere();
    }

    /** Serves the test map, then builds, initializes and attaches the SDK on it. */
    TestMapSdk(File folder, StepInsideSdkManager.Builder builder) throws Exception {
        this(folder);
        attach(MAP_KEY, builder);
    }

    /** Builds the SDK on the map key, initializes and attaches it, and records what it delivers. */
    void attach(String mapKey, StepInsideSdkManager.Builder builder) {
        attach(builder.withMapKey(new MapKey(mapKey)));
    }

    /** Builds the SDK on the builder's map keys, initializes and attaches it, and records what it delivers. */
    void attach(StepInsideSdkManager.Builder builder) {
        manager = builder.withApiKey(new ApiKey(API_KEY)).build();
        manager.initialize();
        handle = SdkHost.attachHighPerformance(manager).handle;
        handle.addStatusListener(new StepInsideSdk.StatusListener() {
            @Override
            public void onError(StepInsideSdkError error) {
                errors.add(error);
            }
        });
        SdkHost.record(handle.positioning(), received);
    }

    void start() {
        handle.start();
        SdkHost.idle();
    }

    /**
     * Stops, detaches and terminates the SDK, then stops the stand-in once the SDK's upload threads,
     * which outlive terminate(), have sent what they hold: to this stand-in, not the next test's.
     * They retry every 10 s; woken by an interrupt they post at once, then end or sleep again with
     * nothing left (at most 11 s in all).
     */
    void terminate() throws InterruptedException {
        if (handle != null) {
            handle.stop();
            handle.detach();
            manager.terminate();
            SdkHost.idle();
        }
        Set<Thread> woken = new HashSet<>();
        long deadline = System.currentTimeMillis() + 11000;
        boolean busy = true;
        while (busy && System.currentTimeMillis() < deadline) {
            busy = false;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (UPLOAD_THREADS.contains(thread.getName())) {
                    if (woken.add(thread)) {
                        thread.interrupt();
                    }
                    busy |= thread.isInterrupted() || thread.getState() != Thread.State.TIMED_WAITING;
                }
            }
            Thread.sleep(10);
        }
        server.stop();
    }

    <T> List<T> receivedOf(Class<T> type) {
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

    /** The point x, y metres in the test map's frame on the floor. */
    LocationCoordinates at(double x, double y, int floor) {
        return CoordinateConverters.toPublicCoordinates(map.toLocation(new MapLocation(x, y, 0, new FloorNr(floor))));
    }

    /** The device declares Bluetooth LE and its sensors as features (so the SDK uses BLE), Bluetooth on. */
    void declareFeatures() {
        for (String feature : new String[] {PackageManager.FEATURE_BLUETOOTH_LE,
                PackageManager.FEATURE_SENSOR_ACCELEROMETER, PackageManager.FEATURE_SENSOR_GYROSCOPE,
                PackageManager.FEATURE_SENSOR_COMPASS, PackageManager.FEATURE_SENSOR_BAROMETER}) {
            shadowOf(context.getPackageManager()).setSystemFeature(feature, true);
        }
        bluetooth(true);
    }

    void bluetooth(boolean on) {
        shadowOf(adapter).setState(on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF);
    }

    /** Stands where it is, facing the bearing (null: no sensor samples), until done. */
    void standUntil(Double bearing, BooleanSupplier done) throws InterruptedException {
        seconds(false, bearing, 0, done, this::wifi);
    }

    /** Stands 5 m along floor 1's link 15, facing the bearing, until done. */
    void standUpstairsUntil(double bearing, BooleanSupplier done) throws InterruptedException {
        seconds(false, bearing, 0, done, this::beacons);
    }

    /** Walks the bearing (east or west along the corridor) until done. */
    void walkUntil(double bearing, BooleanSupplier done) throws InterruptedException {
        seconds(true, bearing, 0, done, this::wifi);
    }

    /** Stands (null bearing: no sensor samples) or walks for the seconds. */
    void feed(int seconds, boolean walking, Double bearing) throws InterruptedException {
        seconds(walking, bearing, seconds, null, this::wifi);
        Thread.sleep(200);
        SdkHost.idle();
    }

    /** Seconds of samples for the seconds, or until done (at most 30 s of real time: the engine runs on its own threads). */
    private void seconds(boolean walking, Double bearing, int seconds, BooleanSupplier done, Runnable radios)
            throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        for (int i = 0; done == null ? i < seconds : !done.getAsBoolean() && System.currentTimeMillis() < deadline; i++) {
            for (int j = 0; j < 1000 / SAMPLE_MS; j++) {
                sample(walking, bearing, radios);
            }
        }
        assertTrue("timed out; last location: " + handle.positioning().getLastLocation(),
                done == null || done.getAsBoolean());
    }

    /** One sample of each sensor; each second also the radios' scan. Then 20 ms pass. */
    private void sample(boolean walking, Double bearingDegrees, Runnable radios) throws InterruptedException {
        if (bearingDegrees != null) {
            double bearing = Math.toRadians(bearingDegrees);
            // Walking shows as a 2 Hz, 3 m/s² swing of the vertical acceleration.
            double bounce = walking ? 3.0 * Math.sin(2 * Math.PI * 2.0 * sample * SAMPLE_MS / 1000.0) : 0.0;
            send(accelerometer, 0f, 0f, (float) (9.81 + bounce));
            send(gyroscope, 0f, 0f, 0f);
            // The horizontal field points north: along the phone's y axis when the bearing is 0.
            send(magnetometer, (float) (-20 * Math.sin(bearing)), (float) (20 * Math.cos(bearing)), -40f);
            send(barometer, 1013.25f);
            if (walking) {
                double step = STRIDE * SAMPLE_MS / 500.0 * Math.cos(bearing - Math.toRadians(EAST));
                x = Math.max(0, Math.min(20, x + step));
            }
        }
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
     * A Wi-Fi scan with floor 0's two access points at their levels where the device is (test map,
     * network.txt: 5 m apart on links 10 and 11). Each delivered scan makes the SDK ask for the
     * next, which Robolectric answers at once while results are set: they are cleared once this
     * scan has reached the SDK's receiver (the SDK's next scan is then empty, which it ignores).
     */
    void wifi() {
        int level24 = (int) Math.round(x <= 10 ? -40 - x * 2 : -60 - (x - 10));
        int level5 = (int) Math.round(x <= 10 ? -70 + x * 2 : Math.min(-45, -50 + (x - 10)));
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("venue", "00:11:22:33:44:01", "[ESS]", level24, 2437),
                ShadowScanResult.newInstance("venue-5g", "00:11:22:33:44:02", "[ESS]", level5, 5180)));
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                shadowOf(wifiManager).setScanResults(Collections.emptyList());
                context.unregisterReceiver(this);
            }
        }, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        context.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    }

    /**
     * The three iBeacons of floor 1 as heard 5 m along its link 15 (test map, network.txt), handed
     * to the callbacks the SDK's BLE scanner registered, as Android calls them during a scan.
     */
    private void beacons() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                // The scanner starts and stops scans on its own thread.
                shadowOf(looper).idle();
            }
        }
        for (ScanCallback callback : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, iBeacon("C0:00:00:00:00:01", 1, -68));
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, iBeacon("C0:00:00:00:00:02", 2, -80));
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, iBeacon("C0:00:00:00:00:03", 3, -75));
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
