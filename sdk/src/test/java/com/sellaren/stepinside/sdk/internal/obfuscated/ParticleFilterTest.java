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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The particle filter on the small test map, motion only. Walks go through the nav filter
 * NavFilterFactory builds (module ORIGINAL, the map's included settings, a device without gyro,
 * so the heading given is the heading used): one Wi-Fi scan makes its state reliable, updateTimed
 * puts it at a known start, and steps come from the accelerometer. No filter hands pressure to the
 * particles of this module, so the stairs walk weights a particle set built as
 * StandardNavComponentsFactory builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class ParticleFilterTest {

    private static final double STEP = 0.7;
    private static final double EAST = Math.PI / 2;
    private static final double NORTH = 0.0;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private NetworkMap map;
    private ConfigType settings;
    private NavFilter filter;
    private int steps;
    private long time = 1_000_000_000L;

    @Before
    public void setUp() throws Exception {
        BuildingMap buildingMap = new BuildingMapLoader().load(TestMapFile.write(folder.getRoot()));
        map = buildingMap.getSubMap(new SubMapId("main"));
        settings = buildingMap.getMapIncludedSettings();
        filter = new NavFilterFactory(false, new DeviceConfiguration(DeviceOs.ANDROID, true, false, true, true))
                .createNavFilter(NavFilterModule.ORIGINAL, map, settings);
        filter.setListener(new NavFilterListener() {
            @Override
            public void onUpdate(SLCoordinate3D coordinate, double acc, LocationStatus locationStatus,
                    MeasurementSource measurementSource) {
                steps++;
            }

            @Override
            public void onFilterEvent(HeadingEstimate estimate) {
            }

            @Override
            public void onActivityChanged(MotionType motionType) {
            }

            @Override
            public void onHeadingChanged(double heading) {
            }
        });
    }

    /** A Wi-Fi scan of the map's access points (as heard on link 10), then the start. */
    private void startAt(double x, double y) throws Exception {
        LogRecordTime t = new LogRecordTime(time / 1_000_000L, time);
        filter.addWifiScan(new WifiScan(t, Arrays.asList(
                new WifiDetection(t, "00:11:22:33:44:01", "venue", "", 2412, -45, time),
                new WifiDetection(t, "00:11:22:33:44:02", "venue", "", 5180, -65, time))));
        filter.updateTimed(map.toLocation(new MapLocation(x, y, 0.0, new FloorNr(0))), 0.1);
    }

    /** Walks at 2 steps a second (a 3 m/s² swing of the acceleration at 50 Hz); returns the steps. */
    private int walk(double seconds, double heading) {
        filter.setHeading(heading);
        steps = 0;
        LogRecordTime recordTime = new LogRecordTime();
        for (int i = 0; i < seconds * 50; i++) {
            time += 20_000_000L;
            double bounce = 3.0 * Math.sin(2 * Math.PI * 2.0 * i * 0.02);
            filter.addHeadingSample(new AccelerometerMeasurement(recordTime, time, 0.0, 0.0, 9.81 + bounce));
        }
        return steps;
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

    /**
     * Half the particles at the foot of the stairs (link 13 climbs east from floor 0 to floor 1),
     * half in the corridor below (link 11, east): eight steps east, a step every 2 s.
     */
    private MapPosEst walkEastOverStairsOrCorridor(double pressureChangePerStep) {
        MotionMixture transitionModel = new MotionMixture(new MotionKernel(1.0, 0.75, 0.2, true),
                new MotionKernel(1.0, 1.0, 0.75, true), new MotionKernel(0.75, 1.0, 0.75, false),
                new MotionKernel(0.9, 1.0, 1.0, true), 1.0);
        PositionEstimator estimator = new PositionEstimatorImpl(map, settings, new NavConfigAdapter(settings),
                new StickToDeadEndsSim(map, settings));
        ParticleSetBuilder builder = new BasicParticleSetBuilder(settings, estimator,
                new ElevatorHeadingWeighter(map, settings), new NetworkMapConstraint(map, transitionModel));
        List<NetPosition> positions = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            positions.add(new NetPosition(new ChannelKey(13), 0.2 + (i % 5) * 0.05));
            positions.add(new NetPosition(new ChannelKey(11), 1.0 + (i % 5) * 0.05));
        }
        ParticleSet set = builder.fromPositions(positions);
        double pressure = 1000.0;
        long time = 0L;
        set.applyPressure(pressure, time);
        for (int i = 0; i < 8; i++) {
            set.reset();
            set.applyStep(new Step(STEP, EAST), time, false);
            time += 2_000_000_000L;
            pressure += pressureChangePerStep;
            set.applyPressure(pressure, time);
        }
        assertOnLinks(set);
        return set.getEstimate();
    }

    @Test
    public void climbingStairsWithFallingPressureChangesTheFloor() {
        // About 0.5 m of height a step: 0.06 hPa less pressure, 0.25 m/s upwards.
        MapPosEst climbing = walkEastOverStairsOrCorridor(-0.06);
        MapPosEst level = walkEastOverStairsOrCorridor(0.0);

        assertEquals(new FloorNr(1), climbing.getFloor());
        assertTrue("floor probability " + climbing.getFloorNrProbability(), climbing.getFloorNrProbability() > 0.75);
        assertTrue("level walk: " + level, level.getFloor().equals(new FloorNr(0)) || level.getFloorNrProbability() < 0.7);
    }
}
