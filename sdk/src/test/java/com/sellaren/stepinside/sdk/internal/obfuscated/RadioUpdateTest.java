package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sellaren.stepinside.sdk.testdata.TestMapFile;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Wi-Fi and BLE scans correcting the nav filter that NavFilterFactory builds for the small test
 * map (module ORIGINAL, the map's included settings). On floor 0 the two Wi-Fi access points
 * of the map are heard at -45 and -65 dBm 2.5 m along link 10 (x = 2.5, y = 0); on floor 1 the
 * two iBeacons at -68 and -80 dBm 5 m along link 15 (x = 19, y = 0), 16 m and a floor away.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioUpdateTest {

    private static final String UUID = "f7826da6-4fa2-4e98-8024-bc5b71e0893e";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private NetworkMap map;
    private ConfigType settings;
    private NavFilter filter;
    private final NavFilterRecorder recorder = new NavFilterRecorder();
    private long time = 1_000_000_000L;

    @Before
    public void setUp() throws Exception {
        BuildingMap buildingMap = new BuildingMapLoader().load(TestMapFile.write(folder.getRoot()));
        map = buildingMap.getSubMap(new SubMapId("main"));
        settings = buildingMap.getMapIncludedSettings();
        filter = new NavFilterFactory(false, new DeviceConfiguration(DeviceOs.ANDROID, true, true, true, true))
                .createNavFilter(NavFilterModule.ORIGINAL, map, settings);
        filter.setListener(recorder);
    }

    private LogRecordTime nextTime() {
        time += 2_000_000_000L;
        return new LogRecordTime(time / 1_000_000L, time);
    }

    private WifiScan wifi(String bssid24, int level24, String bssid5, int level5) throws Exception {
        LogRecordTime t = nextTime();
        return new WifiScan(t, Arrays.asList(
                new WifiDetection(t, bssid24, "venue", "", 2412, level24, time),
                new WifiDetection(t, bssid5, "venue", "", 5180, level5, time)));
    }

    private WifiScan wifiAtLink10() throws Exception {
        return wifi("00:11:22:33:44:01", -45, "00:11:22:33:44:02", -65);
    }

    private BeaconScan beaconsAtLink15() {
        LogRecordTime t = nextTime();
        List<IBeaconRecord> beacons = Arrays.asList(
                new IBeaconRecord(t, "AA:BB:CC:00:00:01", -68, new GenericWifiId(UUID, 1, 1), -59),
                new IBeaconRecord(t, "AA:BB:CC:00:00:02", -80, new GenericWifiId(UUID, 1, 2), -59));
        return new AndroidBleScan(t, Collections.<SellarenBeaconMeasurement>emptyList(), beacons,
                Collections.<GenericBleMeasurement>emptyList(), Collections.<EddystoneMeasurement>emptyList());
    }

    private LocationStatus lastStatus() {
        return recorder.statuses.get(recorder.statuses.size() - 1);
    }

    private MapLocation lastLocation() {
        return map.toMapCoordinate(recorder.locations.get(recorder.locations.size() - 1));
    }

    private void confirmAtLink10() throws Exception {
        for (int i = 0; i < 4; i++) {
            filter.addWifiScan(wifiAtLink10());
        }
        assertEquals(LocationStatus.CONFIRMED, lastStatus());
    }

    @Test
    public void scansMatchingOnePlaceInitialiseTheFilterThereAndConfirmIt() throws Exception {
        assertFalse(filter.isReliable());

        filter.addWifiScan(wifiAtLink10());
        // The first scan reinitialises the particles where the map matches it; no location yet.
        assertEquals(Collections.singletonList(LocationStatus.NO_LOCATION_AVAILABLE), recorder.statuses);
        filter.addWifiScan(wifiAtLink10());
        assertEquals(LocationStatus.UNCONFIRMED, lastStatus());
        filter.addWifiScan(wifiAtLink10());
        assertEquals(LocationStatus.UNCONFIRMED, lastStatus());
        filter.addWifiScan(wifiAtLink10());
        assertEquals(LocationStatus.CONFIRMED, lastStatus());
        assertTrue(filter.isReliable());

        MapLocation location = lastLocation();
        assertEquals(new FloorNr(0), location.getFloor());
        assertTrue(location.toString(), location.distanceTo(new MapLocation(2.5, 0.0, 0.0, new FloorNr(0))) < 2.0);
    }

    @Test
    public void scanOfRadiosTheMapDoesNotKnowLeavesTheEstimateAlone() throws Exception {
        confirmAtLink10();
        MapLocation before = map.toMapCoordinate(filter.getPosition());

        filter.addWifiScan(wifi("02:00:00:00:00:01", -40, "02:00:00:00:00:02", -50));

        assertFalse("not informative", filter.isReliable());
        assertEquals(LocationStatus.CONFIRMED, lastStatus());
        assertEquals(0.0, map.toMapCoordinate(filter.getPosition()).distanceTo(before), 1e-9);
    }

    @Test
    public void scansMatchingAnotherFloorFarAwayReinitialiseTheFilterThere() throws Exception {
        confirmAtLink10();

        // Two beacons are fewer radios than a local reinit needs (minNrRadioForReinit), so the
        // scans that do not fit the estimate run down its health (wifiReinitCounterThreshold
        // misses); the filter then restarts with no location and reinitialises from the next scan.
        for (int i = 0; i < settings.getRestartCount(); i++) {
            filter.addBeaconScan(beaconsAtLink15());
            assertEquals(new FloorNr(0), map.toMapCoordinate(filter.getPosition()).getFloor());
        }
        filter.addBeaconScan(beaconsAtLink15());
        assertEquals(LocationStatus.NO_LOCATION_AVAILABLE, lastStatus());
        filter.addBeaconScan(beaconsAtLink15());
        filter.addBeaconScan(beaconsAtLink15());

        assertEquals(LocationStatus.UNCONFIRMED, lastStatus());
        MapLocation location = map.toMapCoordinate(filter.getPosition());
        assertEquals(new FloorNr(1), location.getFloor());
        assertTrue(location.toString(), location.distanceTo(new MapLocation(19.0, 0.0, 4.0, new FloorNr(1))) < 3.0);
    }
}
