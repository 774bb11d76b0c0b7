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
 * input that moves its fix. With Wi-Fi scans alone the engine holds its first fix near the
 * corridor junction, map point (10, 0) on floor 0; steps heading 120° (the map's x axis, its
 * floors turned 30°) walk it east along the corridor towards (20, 0).
 */
final class TestMapSdk {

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
        server.stop();
    }

    /** The point x, y metres in the test map's frame on the floor. */
    LocationCoordinates at(double x, double y, int floor) {
        return CoordinateConverters.toPublicCoordinates(map.toLocation(new MapLocation(x, y, 0, new FloorNr(floor))));
    }

    /**
     * Starts the SDK. Each {@link #second} then delivers a Wi-Fi scan (the fingerprint of map point
     * (0, 0)); the results list reads as empty to the shadow, so that the scan the engine asks for
     * next is not answered at once, in a loop.
     */
    void start() {
        WifiManager wifi = (WifiManager) SdkHost.app().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(new ArrayList<ScanResult>(Arrays.asList(
                ShadowScanResult.newInstance("a", "00:11:22:33:44:01", "[ESS]", -40, 2437),
                ShadowScanResult.newInstance("b", "00:11:22:33:44:02", "[ESS]", -70, 5180))) {
            @Override
            public boolean isEmpty() {
                return true;
            }
        });
        SensorManager sensors = (SensorManager) SdkHost.app().getSystemService(Context.SENSOR_SERVICE);
        for (int type : new int[] {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_MAGNETIC_FIELD}) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
        }
        handle.start();
    }

    /**
     * One second: when walking, two steps heading 120° (phone flat, 50 Hz: a 3 m/s² bounce of
     * the acceleration, no rotation, the magnetic field turned to that heading); then the scan.
     */
    void second(boolean walking) throws InterruptedException {
        if (walking) {
            SensorManager sensors = (SensorManager) SdkHost.app().getSystemService(Context.SENSOR_SERVICE);
            double heading = Math.toRadians(120);
            for (int i = 0; i < 50; i++) {
                sensorTime += 20_000_000L;
                double bounce = 3.0 * Math.sin(2 * Math.PI * 2.0 * sensorTime / 1e9);
                send(sensors, Sensor.TYPE_ACCELEROMETER, 0, 0, (float) (9.81 + bounce));
                send(sensors, Sensor.TYPE_GYROSCOPE, 0, 0, 0);
                send(sensors, Sensor.TYPE_MAGNETIC_FIELD,
                        (float) (-20 * Math.sin(heading)), (float) (20 * Math.cos(heading)), -40);
            }
        }
        SdkHost.app().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Seconds until the condition holds (at most 30 s of real time, for the background work). */
    void secondsUntil(boolean walking, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            second(walking);
        }
        assertTrue("timed out; requests: " + server.requests(), condition.getAsBoolean());
    }

    private void send(SensorManager sensors, int type, float x, float y, float z) {
        Sensor sensor = sensors.getDefaultSensor(type);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                .setValues(new float[] {x, y, z}).setTimestamp(sensorTime)
                .setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).build(), sensor);
    }
}
