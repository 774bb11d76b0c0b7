package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sellaren.stepinside.sdk.testdata.TestMapFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Dead reckoning (the DEAD_RECKONING module, DeadReckoningNavFilter as NavFilterFactory builds it)
 * on the small test map: from a known start it follows the detected steps and the compass heading.
 */
@RunWith(RobolectricTestRunner.class)
public class DeadReckoningTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final NavFilterRecorder recorder = new NavFilterRecorder();

    @Test
    public void followsStepsAndHeadingFromAKnownStart() throws Exception {
        NetworkMap map = new BuildingMapLoader().load(TestMapFile.write(folder.getRoot()))
                .getSubMap(new SubMapId("main"));
        ConfigType settings = new ConfigType();
        NavFilter filter = new NavFilterFactory(false, new DeviceConfiguration(DeviceOs.ANDROID, true, true, true, true))
                .createNavFilter(NavFilterModule.DEAD_RECKONING, map, settings);
        filter.setListener(recorder);
        SLCoordinate3D start = map.toLocation(new MapLocation(2.0, 0.0, 0.0, new FloorNr(0)));
        filter.updateTimed(start, 0.5);
        recorder.locations.clear();

        // Phone held flat (gravity on z), magnetic north along the phone's y axis: heading north.
        // Walking at 2 steps a second shows as a 3 m/s² swing of the acceleration, sampled at 50 Hz.
        LogRecordTime recordTime = new LogRecordTime();
        for (int i = 0; i < 250; i++) {
            long t = 1_000_000_000L + i * 20_000_000L;
            double bounce = 3.0 * Math.sin(2 * Math.PI * 2.0 * i * 0.02);
            filter.addAccelerometer(new AccelerometerMeasurement(recordTime, t, 0.0, 0.0, 9.81 + bounce));
            filter.addGyro(new GyroMeasurement(recordTime, t, 0.0, 0.0, 0.0));
            filter.addMagnetometer(new MagnetometerMeasurement(recordTime, t, 0.0, 20.0, -40.0));
        }

        int steps = recorder.locations.size();
        assertTrue("steps: " + steps, steps >= 8);
        SLCoordinate3D end = recorder.locations.get(steps - 1);
        double north = Math.toRadians(end.getLatitude() - start.getLatitude()) * GeometryMath.EARTH_RADIUS_METERS;
        double east = Math.toRadians(end.getLongitude() - start.getLongitude()) * GeometryMath.EARTH_RADIUS_METERS
                * Math.cos(Math.toRadians(start.getLatitude()));
        double stepLength = settings.getStepLength2();
        assertEquals(steps * stepLength, Math.hypot(north, east), 0.05 * steps * stepLength);
        // North, give or take the magnetic declination at the map's place (a few degrees east).
        assertEquals(0.0, Math.atan2(east, north), Math.toRadians(10));
        assertEquals(new FloorNr(0), end.getFloorNr());
        // Standing to walking is reported with the stride.
        assertTrue("strides: " + recorder.strides, !recorder.strides.isEmpty() && recorder.strides.get(0) > 0);
    }
}
