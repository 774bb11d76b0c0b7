package com.sellaren.stepinside.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.ScanResult;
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
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * An SDK whose own engine positions on the test map, which the stand-in serves for the map key
 * (with the GeoMessenger data of the given folder and of src/test/resources/standin), and the
 * input that moves its fix along the corridor on floor 0: steps and Wi-Fi scans.
 */
final class TestMapSdk {

    /** The Wi-Fi levels at the corridor's ends, map points (0, 0) and (20, 0) on floor 0. */
    static final int[] WEST_END = {-40, -70};
    static final int[] EAST_END = {-70, -45};
    /** The headings of the corridor (the map's x axis; its floors are turned 30°). */
    static final double EAST = 120;
    static final double WEST = 300;

    final StandInServer server;
    final NetworkMap map;
    final StepInsideSdkManager manager;
    final StepInsideSdkHandle handle;
    private long sensorTime = 1_000_000_000L;

    /** Serves the test map and the folder's files, builds, initializes and attaches the SDK. */
    TestMapSdk(File folder, StepInsideSdkManager.Builder builder) throws Exception {
        File zip = new File(folder, "zip");
        zip.mkdirs();
        File mapFile = TestMapFile.write(zip);
        map = new BuildingMapLoader().load(mapFile).getSubMap(new SubMapId("main"));
        File mapDir = new File(folder, "maps/test-map");
        mapDir.mkdirs();
        Files.copy(mapFile.toPath(), new File(mapDir, "map.slr").toPath());
        server = StandInServer.start(folder, new File(TestMapSdk.class.getResource("/standin").toURI()));
        server.pointSdkHere();
        manager = builder.withApiKey(new ApiKey("0f8fad5b-d9cb-469f-a165-70867728950e"))
                .withMapKey(new MapKey("test-map"))
                .build();
        manager.initialize();
        handle = SdkHost.attachHighPerformance(manager).handle;
    }

    void terminate() {
        handle.stop();
        handle.detach();
        manager.terminate();
        SdkHost.idle();
        // The SDK's upload threads outlive terminate(), and a post that fails is retried 10 s
        // later against whichever stand-in the SDK points at then: this one stays up until they
        // have sent what they hold (a session's location thread ends at its next wake-up).
        long deadline = System.currentTimeMillis() + 11000;
        while (uploadThreadsAlive() && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        server.stop();
    }

    private static boolean uploadThreadsAlive() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            if (name.equals("UsageInfo thread") || name.equals("SendLocation Thread") || name.equals("SendEndLocation Thread")) {
                return true;
            }
        }
        return false;
    }

    /** The point x, y metres in the test map's frame on the floor. */
    LocationCoordinates at(double x, double y, int floor) {
        return CoordinateConverters.toPublicCoordinates(map.toLocation(new MapLocation(x, y, 0, new FloorNr(floor))));
    }

    /** Starts the SDK; the device has an accelerometer, a gyroscope and a magnetometer. */
    void start() {
        SensorManager sensors = (SensorManager) SdkHost.app().getSystemService(Context.SENSOR_SERVICE);
        for (int type : new int[] {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_MAGNETIC_FIELD}) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
        }
        handle.start();
    }

    /**
     * One second: with a heading, two steps that way (phone flat, 50 Hz: a 3 m/s² bounce of the
     * acceleration, no rotation, the magnetic field turned to the heading); then a Wi-Fi scan with
     * the two access points' levels (see testmap/network.txt).
     */
    void second(Double heading, int[] wifiLevels) throws InterruptedException {
        if (heading != null) {
            SensorManager sensors = (SensorManager) SdkHost.app().getSystemService(Context.SENSOR_SERVICE);
            double radians = Math.toRadians(heading);
            for (int i = 0; i < 50; i++) {
                sensorTime += 20_000_000L;
                double bounce = 3.0 * Math.sin(2 * Math.PI * 2.0 * sensorTime / 1e9);
                send(sensors, Sensor.TYPE_ACCELEROMETER, 0, 0, (float) (9.81 + bounce));
                send(sensors, Sensor.TYPE_GYROSCOPE, 0, 0, 0);
                send(sensors, Sensor.TYPE_MAGNETIC_FIELD,
                        (float) (-20 * Math.sin(radians)), (float) (20 * Math.cos(radians)), -40);
            }
        }
        // The list reads as empty to the shadow, so that the scan the engine asks for next is not
        // answered at once, in a loop.
        WifiManager wifi = (WifiManager) SdkHost.app().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(new ArrayList<ScanResult>(Arrays.asList(
                ShadowScanResult.newInstance("a", "00:11:22:33:44:01", "[ESS]", wifiLevels[0], 2437),
                ShadowScanResult.newInstance("b", "00:11:22:33:44:02", "[ESS]", wifiLevels[1], 5180))) {
            @Override
            public boolean isEmpty() {
                return true;
            }
        });
        SdkHost.app().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Seconds until the condition holds (at most 30 s of real time, for the background work). */
    void secondsUntil(Double heading, int[] wifiLevels, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            second(heading, wifiLevels);
        }
        assertTrue("timed out; last location: " + handle.positioning().getLastLocation(), condition.getAsBoolean());
    }

    private void send(SensorManager sensors, int type, float x, float y, float z) {
        Sensor sensor = sensors.getDefaultSensor(type);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                .setValues(new float[] {x, y, z}).setTimestamp(sensorTime)
                .setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).build(), sensor);
    }
}
