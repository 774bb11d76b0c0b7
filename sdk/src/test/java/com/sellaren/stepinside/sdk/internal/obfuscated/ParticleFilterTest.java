package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sellaren.stepinside.sdk.testdata.TestMapFile;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The particle filter on the small test map, without radio updates. Walks go through the nav filter
 * NavFilterFactory builds (module ORIGINAL, the map's included settings, a device without gyro,
 * so the heading given is the heading used): one Wi-Fi scan makes its state reliable, updateTimed
 * puts it at a known start, and steps come from the accelerometer. The stairs walk uses a pressure
 * module, whose filter also takes the barometer.
 */
@RunWith(RobolectricTestRunner.class)
public class ParticleFilterTest {

    private static final double EAST = Math.PI / 2;
    private static final double NORTH = 0.0;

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
        filter = new NavFilterFactory(false, new DeviceConfiguration(DeviceOs.ANDROID, true, false, true, true))
                .createNavFilter(NavFilterModule.ORIGINAL, map, settings);
        filter.setListener(recorder);
    }

    /** A Wi-Fi scan of the map's access points (as heard on link 10), then the start. */
    private void startAt(double x, double y) throws Exception {
        scan(-45, -65);
        filter.updateTimed(map.toLocation(new MapLocation(x, y, 0.0, new FloorNr(0))), 0.1);
    }

    /** A Wi-Fi scan hearing the map's two access points at these levels. */
    private void scan(int level24, int level5) throws Exception {
        LogRecordTime t = new LogRecordTime(time / 1_000_000L, time);
        filter.addWifiScan(new WifiScan(t, Arrays.asList(
                new WifiDetection(t, "00:11:22:33:44:01", "venue", "", 2412, level24, time),
                new WifiDetection(t, "00:11:22:33:44:02", "venue", "", 5180, level5, time))));
    }

    /** Walks at 2 steps a second (a 3 m/s² swing of the acceleration at 50 Hz); returns the steps. */
    private int walk(double seconds, double heading) {
        return walk(seconds, heading, Double.NaN);
    }

    /** Walks as above, with a pressure sample every 0.2 s changing by hPaPerSecond unless NaN. */
    private int walk(double seconds, double heading, double hPaPerSecond) {
        filter.setHeading(heading);
        recorder.locations.clear();
        LogRecordTime recordTime = new LogRecordTime();
        for (int i = 0; i < seconds * 50; i++) {
            time += 20_000_000L;
            double bounce = 3.0 * Math.sin(2 * Math.PI * 2.0 * i * 0.02);
            filter.addAccelerometer(new AccelerometerMeasurement(recordTime, time, 0.0, 0.0, 9.81 + bounce));
            if (!Double.isNaN(hPaPerSecond) && i % 10 == 0) {
                filter.addPressure(new PressureMeasurement(recordTime, time, 1000.0 + hPaPerSecond * i * 0.02));
            }
        }
        return recorder.locations.size();
    }

    private MapPosEst estimate() {
        return filter.getSampleSet().getEstimate();
    }

    private void assertOnLinks(ParticleSet set) {
        for (Particle2 p : set.getParticles()) {
            NetPosition position = p.getPosition();
            double length = map.getLinkLength(position.getLinkId());
            assertTrue(position.toString(), position.getOffset() >= 0.0 && position.getOffset() <= length);
        }
    }

    @Test
    public void walkAlongCorridorMovesEstimateByStepsAndStaysOnLinks() throws Exception {
        startAt(11.0, 0.0);
        MapPosEst before = estimate();

        int walked = walk(4.0, EAST);

        // The adaptive step length follows the step frequency the first steps build up, up to
        // 0.9 step lengths.
        MapPosEst after = estimate();
        double east = after.getX() - before.getX();
        assertTrue("steps: " + walked, walked >= 6);
        double length = settings.getStepLength();
        assertTrue("east " + east, east > 0.5 * walked * length && east < walked * length);
        assertEquals(0.0, after.getY(), 0.5);
        assertEquals(new FloorNr(0), after.getFloor());
        assertOnLinks(filter.getSampleSet());
    }

    @Test
    public void turnAtJunctionFollowsTheBranchOfTheHeading() throws Exception {
        // Link 10 runs east from (0, 0) to the junction at (10, 0); link 11 goes on east, link 12 north.
        startAt(7.0, 0.0);

        walk(2.5, EAST);
        walk(4.0, NORTH);

        MapPosEst after = estimate();
        assertEquals(10.0, after.getX(), 1.0);
        assertTrue("y = " + after.getY(), after.getY() > 2.5);
        assertOnLinks(filter.getSampleSet());
    }

    @Test
    public void climbingStairsWithFallingPressureChangesTheFloor() throws Exception {
        // The pressure module's filter (RelativeNavFilter) drops back to no location on updateTimed,
        // so it starts from a scan heard at the junction (10, 0): north on link 12 to the foot of
        // the stairs, then east up link 13 to floor 1.
        filter = new NavFilterFactory(false, new DeviceConfiguration(DeviceOs.ANDROID, true, false, true, true))
                .createNavFilter(NavFilterModule.PRESSURE_DEV, map, settings);
        scan(-60, -50);

        walk(10.0, NORTH);
        // 0.1 hPa less a second: about 0.8 m/s upwards.
        walk(6.0, EAST, -0.1);

        MapPosEst after = estimate();
        assertEquals(new FloorNr(1), after.getFloor());
        assertTrue("floor probability " + after.getFloorNrProbability(), after.getFloorNrProbability() > 0.9);
        assertOnLinks(filter.getSampleSet());
    }
}
