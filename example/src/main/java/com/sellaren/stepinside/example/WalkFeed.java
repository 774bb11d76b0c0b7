package com.sellaren.stepinside.example;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * The device side of the stand-in mode: gives Robolectric's device the sensors and radios the
 * SDK uses, then feeds them a walk along the test map's ground-floor corridor (points 1 to 3,
 * x from 0 to 20 m): accelerometer steps, a compass bearing along the corridor, and Wi-Fi scans
 * with the levels the map holds at each position.
 */
final class WalkFeed {

    /** The corridor's bearing, clockwise from north: the map's x axis, on a floor rotated 30°. */
    private static final double BEARING = Math.toRadians(120.0);
    private static final double STEPS_PER_SEC = 2.0;
    private static final double STEP_LENGTH_M = 0.7;
    private static final long SAMPLE_MS = 20;

    private final Context context = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    private final WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    private final Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
    private final Sensor gyroscope = addSensor(Sensor.TYPE_GYROSCOPE);
    private final Sensor magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
    private final Sensor barometer = addSensor(Sensor.TYPE_PRESSURE);
    private long sample;
    private double x;

    WalkFeed() {
        PackageManager pm = context.getPackageManager();
        for (String feature : new String[] {PackageManager.FEATURE_BLUETOOTH_LE,
                PackageManager.FEATURE_SENSOR_ACCELEROMETER, PackageManager.FEATURE_SENSOR_GYROSCOPE,
                PackageManager.FEATURE_SENSOR_COMPASS, PackageManager.FEATURE_SENSOR_BAROMETER}) {
            shadowOf(pm).setSystemFeature(feature, true);
        }
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
    }

    /** Walks the given distance along the corridor (from where the walk is), two steps a second. */
    void walk(double metres) throws InterruptedException {
        feed((long) (metres / STEP_LENGTH_M / STEPS_PER_SEC * 1000), true);
    }

    /** Stands still until the condition holds (at most the given time). */
    void standUntil(BooleanSupplier done, long millis) throws InterruptedException {
        for (long t = 0; t < millis && !done.getAsBoolean(); t += 1000) {
            feed(1000, false);
        }
    }

    /**
     * Sensor samples every 20 ms (the phone held flat, pointing along the corridor; a bounce at
     * each step), a Wi-Fi scan every second, the main looper run in step with them.
     */
    private void feed(long millis, boolean walking) throws InterruptedException {
        for (long t = 0; t < millis; t += SAMPLE_MS, sample++) {
            double bounce = walking ? 3.0 * Math.sin(2 * Math.PI * STEPS_PER_SEC * t / 1000.0) : 0.0;
            send(accelerometer, 0f, 0f, (float) (9.81 + bounce));
            send(gyroscope, 0f, 0f, 0f);
            send(magnetometer, (float) (-20 * Math.sin(BEARING)), (float) (20 * Math.cos(BEARING)), -40f);
            send(barometer, 1013.25f);
            if (walking) {
                x += STEP_LENGTH_M * STEPS_PER_SEC * SAMPLE_MS / 1000.0;
            }
            if (sample % (1000 / SAMPLE_MS) == 0) {
                scanAt(x);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SAMPLE_MS));
            Thread.sleep(2);
        }
    }

    /**
     * Delivers one Wi-Fi scan with the levels the test map holds at x metres along links 10 and 11
     * (see testmap/network.txt). Each delivered scan makes the SDK ask for the next, which
     * Robolectric answers at once while results are set: so they are set only to deliver this one,
     * then cleared (the SDK's next scan is then empty, which it ignores), as if a scan took a second.
     */
    private void scanAt(double x) {
        double wifi24 = x <= 10 ? -40 - 2 * x : -60 - (x - 10);
        double wifi5 = x <= 10 ? -70 + 2 * x : Math.min(-50 + (x - 10), -45);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("venue", "00:11:22:33:44:01", "[ESS]", (int) Math.round(wifi24), 2437),
                ShadowScanResult.newInstance("venue-5g", "00:11:22:33:44:02", "[ESS]", (int) Math.round(wifi5), 5180)));
        context.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(wifi).setScanResults(Collections.<ScanResult>emptyList());
    }

    private Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensors).addSensor(sensor);
        return sensor;
    }

    private void send(Sensor sensor, float... values) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values)
                .setTimestamp(SystemClock.elapsedRealtimeNanos()).setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH)
                .build(), sensor);
    }
}
