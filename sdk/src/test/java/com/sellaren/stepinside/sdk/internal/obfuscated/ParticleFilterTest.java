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
import java.util.List;

/**
 * The particle filter on the small test map, motion only: particle sets built as
 * DefaultNavComponentsFactory (and, for pressure, StandardNavComponentsFactory) builds them with the
 * default settings, moved by steps and weighted by heading and pressure. The factories themselves
 * build the radio updater too, which the radio issue brings into the build.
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

    @Before
    public void setUp() throws Exception {
        BuildingMap buildingMap = new BuildingMapLoader().load(TestMapFile.write(folder.getRoot()));
        map = buildingMap.getSubMap(new SubMapId("main"));
        settings = new ConfigType();
    }

    /** Particles spread around an offset of one link, as after a known start. */
    private ParticleSet startAt(ParticleSetBuilder builder, int link, double offset) {
        List<NetPosition> positions = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            positions.add(new NetPosition(new ChannelKey(link), offset + (i % 11 - 5) * 0.05));
        }
        return builder.fromPositions(positions);
    }

    private ParticleSetBuilder builder(ParticleSensor mapConstraint) {
        PositionEstimator estimator = new PositionEstimatorImpl(map, settings, new NavConfigAdapter(settings),
                new StickToDeadEndsSim(map, settings));
        return new BasicParticleSetBuilder(settings, estimator, new ElevatorHeadingWeighter(map, settings), mapConstraint);
    }

    private static void walk(ParticleSet set, int steps, double heading) {
        for (int i = 0; i < steps; i++) {
            set.reset();
            set.applyStep(new Step(STEP, heading), 0L, false);
        }
    }

    private MapPosEst estimate(ParticleSet set) {
        return set.getEstimate();
    }

    private void assertOnLinks(ParticleSet set) {
        for (Particle2 p : set.getParticles()) {
            NetPosition position = p.getPosition();
            double length = map.getLinkLength(position.getLinkId());
            assertTrue(position.toString(), position.getOffset() >= 0.0 && position.getOffset() <= length);
        }
    }

    @Test
    public void walkAlongCorridorMovesEstimateByStepsAndStaysOnLinks() {
        ParticleSet set = startAt(builder(null), 11, 1.0);
        MapPosEst before = estimate(set);

        walk(set, 8, EAST);

        MapPosEst after = estimate(set);
        assertEquals(8 * STEP, after.getX() - before.getX(), 1.5);
        assertEquals(0.0, after.getY(), 0.5);
        assertEquals(new FloorNr(0), after.getFloor());
        assertOnLinks(set);
    }

    @Test
    public void turnAtJunctionFollowsTheBranchOfTheHeading() {
        // Link 10 runs east from (0, 0) to the junction at (10, 0); link 11 goes on east, link 12 north.
        ParticleSet set = startAt(builder(null), 10, 7.0);

        walk(set, 5, EAST);
        walk(set, 8, NORTH);

        MapPosEst after = estimate(set);
        assertEquals(10.0, after.getX(), 1.0);
        assertTrue("y = " + after.getY(), after.getY() > 2.5);
        assertOnLinks(set);
    }

    /**
     * Half the particles at the foot of the stairs (link 13 climbs east from floor 0 to floor 1),
     * half in the corridor below (link 11, east): eight steps east, a step every 2 s.
     */
    private MapPosEst walkEastOverStairsOrCorridor(double pressureChangePerStep) {
        MotionMixture transitionModel = new MotionMixture(new MotionKernel(1.0, 0.75, 0.2, true),
                new MotionKernel(1.0, 1.0, 0.75, true), new MotionKernel(0.75, 1.0, 0.75, false),
                new MotionKernel(0.9, 1.0, 1.0, true), 1.0);
        ParticleSetBuilder builder = builder(new NetworkMapConstraint(map, transitionModel));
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
        return estimate(set);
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
