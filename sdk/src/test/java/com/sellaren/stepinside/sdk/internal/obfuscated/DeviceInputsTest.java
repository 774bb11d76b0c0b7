/*
 * Drives EngineManager against Robolectric's shadowed Bluetooth, Wi-Fi, sensor and package
 * services and checks what reaches its listeners. setUp declares the hardware features, switches
 * the adapter on, builds the host with TestScanConfig and an empty key map, and records BLE scans
 * and power-mode changes into lists. Each test starts the SDK, pushes input through a shadow (scan
 * callbacks, Wi-Fi results, sensor events), then advances looper clocks so that the host's
 * scheduled work runs. BLE scanning runs on loopers other than the main one, which idleScanThreads
 * runs separately; timing assertions advance the main looper by durations taken from
 * TestScanConfig.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowSensor;

/**
 * The engine host delivers what the Android radios and sensors report: BLE advertisements as
 * grouped beacon scans, Wi-Fi results as Wi-Fi scans, sensor events as measurements; it reports
 * Bluetooth off and switches the BLE scan timing with the power mode.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInputsTest {
    /**
     * Shared by the advertisement builders and the assertions, so frame content and expected ids
     * stay in step.
     */
    private static final byte[] NAMESPACE = ByteUtils.hexToBytes("00112233445566778899");
    private static final byte[] INSTANCE = ByteUtils.hexToBytes("a1b2c3d4e5f6");
    private static final String IBEACON_UUID = "f7826da6-4fa2-4e98-8024-bc5b71e0893e";

    private Context context;
    private BluetoothAdapter adapter;
    private EngineManager host;
    /**
     * Filled by the listeners registered in setUp, in delivery order.
     */
    private final List<BeaconScan> bleScans = new ArrayList<>();
    private final List<Pressure> modes = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        // The host's availability checks read these features; the Bluetooth test clears the BLE
        // one to show isBleAvailable follows it.
        for (String feature : new String[]{PackageManager.FEATURE_BLUETOOTH_LE, PackageManager.FEATURE_SENSOR_ACCELEROMETER,
                PackageManager.FEATURE_SENSOR_GYROSCOPE, PackageManager.FEATURE_SENSOR_COMPASS, PackageManager.FEATURE_SENSOR_BAROMETER}) {
            shadowOf(pm).setSystemFeature(feature, true);
        }
        adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // isBleEnabled follows this adapter state, as the Bluetooth test shows by switching it
        // off.
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        host = new EngineManager(context, new TestScanConfig(), new HashMap<Integer, EncryptionKey>());
        host.addBleScanListener(bleScans::add);
        host.addPowerModeListener(modes::add);
    }

    @After
    public void tearDown() {
        // Runs after every test, including ones that never call onSdkStarted.
        host.onSdkIdle();
    }

    @Test
    public void eddystoneAndIBeaconAdvertisementsReachBleListenerAsOneScan() throws Exception {
        host.onSdkStarted();
        // Starting the scan is posted to a scan looper, so the callback is only registered once
        // that looper is idled.
        idleScanThreads();
        List<ScanCallback> callbacks = new ArrayList<>(shadowOf(leScanner()).getScanCallbacks());
        assertEquals(1, callbacks.size());

        ScanResult eddystone = scanResult("00:11:22:33:44:55", eddystoneUid(), -71);
        ScanResult iBeacon = scanResult("66:77:88:99:AA:BB", iBeacon(), -64);
        callbacks.get(0).onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, eddystone);
        callbacks.get(0).onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, iBeacon);
        // The sleep leaves time for the results to be handled off the main thread; advancing the
        // main looper by one full scan interval then ends the session so that the grouped scan is
        // delivered.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TestScanConfig.BLE_SCAN_MS));
        awaitBleScan();

        BeaconScan scan = bleScans.get(0);
        assertTrue(scan.isBle());
        List<Measurement2> measurements = scan.getMeasurements();
        // Both advertisements come in one BeaconScan; the test expects the iBeacon first even
        // though it was delivered second.
        assertEquals(2, measurements.size());
        IBeaconRecord ib = (IBeaconRecord) measurements.get(0);
        assertEquals(Address.BLE_IBEACON, ib.getAddress());
        // The UUID, major and minor come from the iBeacon frame built below.
        assertEquals(new GenericWifiId(IBEACON_UUID, 258, 772), ib.getId());
        assertEquals(-64.0, ib.getRssi(), 0.0);
        EddystoneMeasurement ed = (EddystoneMeasurement) measurements.get(1);
        assertEquals(Address.BLE_EDDYSTONE_UID, ed.getAddress());
        assertTrue(Arrays.equals(NAMESPACE, ed.getEddystoneUidQuantityId().getNameSpace()));
        assertTrue(Arrays.equals(INSTANCE, ed.getEddystoneUidQuantityId().getInstance()));
        assertEquals(-71.0, ed.getRssi(), 0.0);
    }

    @Test
    public void wifiScanResultsReachWifiListener() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Three results: the test expects the uppercase BSSID lowercased, 2437 MHz classed as 2.4
        // GHz and 5180 MHz as 5 GHz, and the entry whose BSSID is not a MAC address dropped,
        // leaving two.
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("office", "AA:BB:CC:DD:EE:01", "[ESS]", -55, 2437),
                ShadowScanResult.newInstance("office-5g", "aa:bb:cc:dd:ee:02", "[ESS]", -67, 5180),
                ShadowScanResult.newInstance("broken", "not-a-bssid", "[ESS]", -80, 2412)));
        List<WifiScan> wifiScans = new ArrayList<>();
        host.addWifiScanListener(wifiScans::add);

        host.onSdkStarted();
        // The Wi-Fi scan is delivered only after the main looper has run its pending tasks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, wifiScans.size());
        List<Measurement2> radios = wifiScans.get(0).getMeasurements();
        assertEquals(2, radios.size());
        assertEquals("aa:bb:cc:dd:ee:01", radios.get(0).getId().getIdString());
        assertEquals(Address.WIFI_24GHZ, radios.get(0).getAddress());
        assertEquals(-55.0, radios.get(0).getRssi(), 0.0);
        assertEquals(Address.WIFI_5GHZ, radios.get(1).getAddress());
        assertTrue(host.isWifiEnabled());
    }

    @Test
    public void sensorEventsReachSensorListenerAsMeasurements() {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor acc = addSensor(sensorManager, Sensor.TYPE_ACCELEROMETER);
        Sensor gyro = addSensor(sensorManager, Sensor.TYPE_GYROSCOPE);
        Sensor mag = addSensor(sensorManager, Sensor.TYPE_MAGNETIC_FIELD);
        Sensor baro = addSensor(sensorManager, Sensor.TYPE_PRESSURE);
        RecordingSensorListener listener = new RecordingSensorListener();
        host.addSensorListener(listener);
        RecordingSensorListener registered = new RecordingSensorListener();
        // SensorRegistry is static, so the unregister sits in finally to keep this listener from
        // reaching other tests when an assertion or send throws.
        SensorRegistry.register(registered);
        try {
            host.onSdkStarted();
            send(sensorManager, acc, 1000L, 0.1f, 0.2f, 9.8f);
            send(sensorManager, gyro, 2000L, 0.01f, 0.02f, 0.03f);
            send(sensorManager, mag, 3000L, 20f, -5f, 40f);
            send(sensorManager, baro, 4000L, 1013.25f);
        } finally {
            SensorRegistry.unregister(registered);
        }

        // The measurement times are the event timestamps passed to send (1000, 2000, 3000 ns).
        assertEquals(1000L, listener.acc.getEventTime());
        assertEquals(9.8, listener.acc.getZ(), 1e-6);
        assertEquals(2000L, listener.gyro.getEventTimeInNanos());
        assertEquals(0.02, listener.gyro.getY(), 1e-6);
        assertEquals(3000L, listener.mag.getEventTimeInNanos());
        assertEquals(-5.0, listener.mag.getY(), 1e-6);
        assertEquals(1013.25, listener.pressure.getPressure(), 1e-3);
        // The pressure event reaches SensorRegistry's listeners as well as the host's own
        // listener.
        assertNotNull(registered.pressure);
        DeviceConfiguration config = host.getSensorSettings();
        // getSensorSettings reflects the gyroscope and barometer features declared in setUp.
        assertTrue(config.getHasGyro() && config.getHasBarometer());
    }

    @Test
    public void bluetoothOffIsReportedAsNotEnabled() {
        assertTrue(host.isBleAvailable());
        assertTrue(host.isBleEnabled());
        shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF);
        // Turning the adapter off changes only isBleEnabled; availability depends on the BLE
        // feature alone.
        assertTrue(host.isBleAvailable());
        assertFalse(host.isBleEnabled());
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        assertFalse(host.isBleAvailable());
    }

    @Test
    public void backgroundModePausesBleScansAndStepsDownLevels() {
        host.onSdkStarted();
        host.enterBackgroundMode();
        // Entering background reports BACKGROUND_HIGH exactly once.
        assertEquals(Arrays.asList(Pressure.BACKGROUND_HIGH), modes);
        assertEquals(Pressure.BACKGROUND_HIGH, host.getNavigationState());
        idleScanThreads();
        assertEquals(1, shadowOf(leScanner()).getScanCallbacks().size());

        // The session ends after one scan interval; in background the next waits the High BT interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TestScanConfig.BLE_SCAN_MS + 10));
        idleScanThreads();
        assertEquals(0, shadowOf(leScanner()).getScanCallbacks().size());
        // The clock is now at 1310 + 5000 = 6310 ms, still before 7300, so nothing is scanning
        // yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TestScanConfig.HIGH_BT_PAUSE_MS - 1000));
        idleScanThreads();
        assertEquals(0, shadowOf(leScanner()).getScanCallbacks().size());
        // The clock is now at 7310 ms, past 7300, so exactly one new session is running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        idleScanThreads();
        assertEquals(1, shadowOf(leScanner()).getScanCallbacks().size());

        // Advancing 60 + 10 = 70 s ensures a background check falls after the 60 s High limit,
        // which moves the state to BACKGROUND_LOW.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(TestScanConfig.HIGH_LIMIT_S + TestScanConfig.CHECK_S));
        assertEquals(Pressure.BACKGROUND_LOW, host.getNavigationState());

        host.enterForegroundMode();
        // modes records every transition, so the order shows the Low step came before the switch
        // to foreground.
        assertEquals(Arrays.asList(Pressure.BACKGROUND_HIGH, Pressure.BACKGROUND_LOW, Pressure.FOREGROUND), modes);
        // In foreground a new session starts as soon as the last one ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TestScanConfig.BLE_SCAN_MS + 10));
        idleScanThreads();
        // In foreground there is no pause, so 1310 ms after the previous session ends a new one is
        // already running.
        assertEquals(1, shadowOf(leScanner()).getScanCallbacks().size());
    }

    private BluetoothLeScanner leScanner() {
        return adapter.getBluetoothLeScanner();
    }

    /**
     * Runs pending tasks on every non-main looper, where the scan work is posted; the main looper
     * is left out because the tests advance it by chosen durations.
     */
    private static void idleScanThreads() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                shadowOf(looper).idle();
            }
        }
    }

    /**
     * Polls up to 250 times at 20 ms, about 5 s, idling the main looper each round, then requires
     * exactly one scan.
     */
    private void awaitBleScan() throws InterruptedException {
        for (int i = 0; i < 250 && bleScans.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, bleScans.size());
    }

    private ScanResult scanResult(String address, byte[] advertisement, int rssi) {
        // The timestamp is 0; the advertisement bytes are parsed into a ScanRecord as the radio
        // would supply them.
        return new ScanResult(adapter.getRemoteDevice(address), ScanRecord.parseFromBytes(advertisement), rssi, 0L);
    }

    /** Flags, then an Eddystone-UID service data field. */
    private static byte[] eddystoneUid() {
        // 3 flag bytes plus a 22-byte service data structure: 9 header bytes, namespace at 9 to
        // 18, instance at 19 to 24, 25 in total.
        byte[] frame = new byte[3 + 22];
        System.arraycopy(new byte[]{2, 1, 6, 21, 0x16, (byte) 0xAA, (byte) 0xFE, 0x00, (byte) 0xEB}, 0, frame, 0, 9);
        System.arraycopy(NAMESPACE, 0, frame, 9, 10);
        System.arraycopy(INSTANCE, 0, frame, 19, 6);
        return frame;
    }

    /** Flags, then Apple manufacturer data with an iBeacon frame (major 258, minor 772, -59 dBm). */
    private static byte[] iBeacon() {
        // The frame is this header, then the 16 UUID bytes (the 32 hex digits with dashes
        // removed), then the 5-byte tail.
        byte[] head = {2, 1, 6, 26, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15};
        byte[] uuid = ByteUtils.hexToBytes(IBEACON_UUID.replace("-", ""));
        byte[] tail = {0x01, 0x02, 0x03, 0x04, (byte) -59};
        byte[] frame = new byte[head.length + uuid.length + tail.length];
        System.arraycopy(head, 0, frame, 0, head.length);
        System.arraycopy(uuid, 0, frame, head.length, uuid.length);
        System.arraycopy(tail, 0, frame, head.length + uuid.length, tail.length);
        return frame;
    }

    private static Sensor addSensor(SensorManager sensorManager, int type) {
        // The sensor is added to the shadow manager's list so that the host finds it when it
        // registers for that type.
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensorManager).addSensor(sensor);
        return sensor;
    }

    private static void send(SensorManager sensorManager, Sensor sensor, long timestampNs, float... values) {
        // The event goes to the listeners registered for that sensor; the timestamp is in
        // nanoseconds.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                .setValues(values).setTimestamp(timestampNs).setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).build(), sensor);
    }

    /**
     * Keeps only the latest measurement of each kind; a field stays null until its event arrives.
     */
    private static final class RecordingSensorListener implements SensorListener {
        AccelerometerMeasurement acc;
        GyroMeasurement gyro;
        MagnetometerMeasurement mag;
        PressureMeasurement pressure;

        @Override
        public void onAccelerometer(AccelerometerMeasurement acc) {
            this.acc = acc;
        }

        @Override
        public void onGyroscope(GyroMeasurement gyro) {
            this.gyro = gyro;
        }

        @Override
        public void onMagnetometer(MagnetometerMeasurement mag) {
            this.mag = mag;
        }

        @Override
        public void onPressure(PressureMeasurement pressure) {
            this.pressure = pressure;
        }
    }

    /** The scan settings' defaults, with a short High background limit. */
    private static final class TestScanConfig implements ScanConfig {
        /**
         * These constants feed both the config methods and the timing assertions, so the two
         * change together.
         */
        static final int BLE_SCAN_MS = 1300;
        static final long HIGH_BT_PAUSE_MS = 6000;
        static final long HIGH_LIMIT_S = 60;
        static final long CHECK_S = 10;

        @Override public boolean getEnableBluetooth2() { return true; }
        @Override public int getBluetoothScanInterval2() { return BLE_SCAN_MS; }
        @Override public double getTimeBetweenBackgroundChecksInSec2() { return CHECK_S; }
        @Override public double getScanIntervalInBackgroundHighForWifiInSec2() { return 0.0; }
        @Override public int getRepetitionsInBackgroundHighForWifi2() { return 3; }
        /**
         * Milliseconds to seconds: 6000 becomes 6.0.
         */
        @Override public double getScanIntervalInBackgroundHighForBTInSec2() { return HIGH_BT_PAUSE_MS / 1000.0; }
        @Override public int getRepetitionsInBackgroundHighForBT2() { return 3; }
        @Override public double getScanIntervalInBackgroundLowForWifiInSec2() { return 30.0; }
        @Override public int getRepetitionsInBackgroundLowForWifi2() { return 2; }
        @Override public double getScanIntervalInBackgroundLowForBTInSec2() { return 30.0; }
        @Override public int getRepetitionsInBackgroundLowForBT2() { return 2; }
        @Override public double getScanIntervalInBackgroundSleepForWifiInSec2() { return 300.0; }
        @Override public int getRepetitionsInBackgroundSleepForWifi2() { return 1; }
        @Override public double getScanIntervalInBackgroundSleepForBTInSec2() { return 300.0; }
        @Override public int getRepetitionsInBackgroundSleepForBT2() { return 1; }
        @Override public double getHighMaxNetworkLimitInSec2() { return 60.0; }
        @Override public double getHighMaxBackgroundLimitInSec2() { return HIGH_LIMIT_S; }
        @Override public double getLowMaxNetworkLimitInSec2() { return 300.0; }
        @Override public double getLowMaxBackgroundLimitInSec2() { return 43200.0; }
    }
}
