package com.sellaren.stepinside.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.sellaren.stepinside.sdk.AndroidLocationSource;
import com.sellaren.stepinside.sdk.FloorId;
import com.sellaren.stepinside.sdk.Heading;
import com.sellaren.stepinside.sdk.Location;
import com.sellaren.stepinside.sdk.LocationAvailability;
import com.sellaren.stepinside.sdk.LocationSource;
import com.sellaren.stepinside.sdk.MapKey;
import com.sellaren.stepinside.sdk.PositioningApi;
import com.sellaren.stepinside.sdk.SellarenLocationSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.AccelerometerMeasurement;
import com.sellaren.stepinside.sdk.internal.obfuscated.GyroMeasurement;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingEstimator;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.MagnetometerMeasurement;
import com.sellaren.stepinside.sdk.internal.obfuscated.SLCoordinate2D;
import com.sellaren.stepinside.sdk.testdata.GpsFix;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * The native positioning fallback wired as SdkImpl wires it for {@code withNativePositioningFallback}:
 * a CompositePositioningEngine over the indoor engine and an AndroidPositioningEngine (its Google
 * Play services client handing on to Robolectric's LocationManager), paused as a high-performance
 * attach pauses it. The indoor engine is a double that reports what the test tells it to; the
 * motion heading estimator (HeadingFromGyroAndCompass, not yet in the build) one that reports nothing.
 * The fallback itself, with and without the permission, is tested through the public API in
 * NativeFallbackTest; here, the switch back once indoor positioning is available again.
 */
@RunWith(RobolectricTestRunner.class)
public class NativePositioningFallbackTest {

    private static final Duration FALLBACK_DELAY = Duration.ofMillis(5000);

    private Application application;
    private ShadowLocationManager locationManager;
    private IndoorEngine indoorEngine;
    private CompositePositioningEngine composite;
    private final List<Location> locations = new ArrayList<>();
    private final List<LocationAvailability> availabilities = new ArrayList<>();

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        locationManager = shadowOf(application.getSystemService(LocationManager.class));
        MainThreadHandler handler = new WrappedMainThreadHandler(new Handler(Looper.getMainLooper()));
        indoorEngine = new IndoorEngine(handler);
        AndroidPositioningEngine androidEngine = new AndroidPositioningEngine(
                application, 4000L, new QuietHeadingEstimator(), handler);
        composite = new CompositePositioningEngine(indoorEngine, androidEngine, handler, 5000L);
        composite.addListener(new PositioningApi.Listener() {
            @Override
            public void onLocationUpdated(Location location) {
                locations.add(location);
            }

            @Override
            public void onHeadingUpdated(Heading heading) {
            }

            @Override
            public void onLocationSourceUpdated(LocationSource locationSource) {
            }

            @Override
            public void onLocationAvailabilityUpdated(LocationAvailability locationAvailability) {
                availabilities.add(locationAvailability);
            }
        });
    }

    /** SdkImpl.enterForeground pauses the engine (high-performance attach), then the SDK starts it. */
    private void attachAndStart() {
        composite.pause();
        composite.start();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void indoorPositioningAvailableAgainSwitchesBack() {
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        attachAndStart();
        idleFor(FALLBACK_DELAY);
        idle();
        locationManager.simulateLocation(GpsFix.at(52.5, 13.4));
        idle();
        assertEquals(1, locations.size());

        SellarenLocationSource indoorSource = new SellarenLocationSource(new MapKey("test-map"));
        indoorEngine.report(indoorSource, LocationAvailability.Available);
        idle();
        assertSame(indoorSource, composite.getLocationSource());
        assertEquals(LocationAvailability.Available, composite.getLastLocationAvailability());

        // The Android engine is stopped: a later Android fix is no longer forwarded, indoor fixes are.
        locationManager.simulateLocation(GpsFix.at(52.6, 13.5));
        idle();
        assertEquals(1, locations.size());
        Location indoorLocation = new Location(52.51, 13.41, null, 2.0, indoorSource, new Date());
        indoorEngine.report(indoorLocation);
        idle();
        assertEquals(2, locations.size());
        assertSame(indoorLocation, locations.get(1));

        // Indoor positioning lost again: after the delay the Android engine takes over once more.
        indoorEngine.report(indoorSource, LocationAvailability.NotAvailable);
        idleFor(FALLBACK_DELAY);
        idle();
        locationManager.simulateLocation(GpsFix.at(52.7, 13.6));
        idle();
        assertEquals(3, locations.size());
        assertTrue(locations.get(2).getSource() instanceof AndroidLocationSource);
        assertEquals(LocationAvailability.Available, composite.getLastLocationAvailability());
    }

    /** Stands in for the SDK's map-based engine: reports only what the test gives it. */
    private static final class IndoorEngine extends AbstractPositioningApi {
        private boolean running;

        IndoorEngine(MainThreadHandler handler) {
            super(handler);
        }

        void report(LocationSource source, LocationAvailability availability) {
            dispatchSource(source);
            dispatchAvailability(availability);
        }

        void report(Location location) {
            dispatchLocation(location);
        }

        @Override
        public boolean isEngineRunning() {
            return running;
        }

        @Override
        public void start() {
            running = true;
            dispatchAvailability(LocationAvailability.NotAvailable);
        }

        @Override
        public void stop() {
            running = false;
        }

        @Override
        public void pause() {
        }

        @Override
        public void resume() {
        }

        @Override
        public Integer getFloorNr(FloorId floorId) {
            return null;
        }
    }

    /** Takes the place of HeadingEstimatorFactory.create(configType): estimates no heading. */
    private static final class QuietHeadingEstimator implements HeadingEstimator {
        @Override
        public void addListener(HeadingListener listener) {
        }

        @Override
        public void removeListener(HeadingListener listener) {
        }

        @Override
        public void updateLocation(SLCoordinate2D coord) {
        }

        @Override
        public void onAcceleration(AccelerometerMeasurement gyro) {
        }

        @Override
        public void onGyro(GyroMeasurement rotationVector) {
        }

        @Override
        public void onMagnetometer(MagnetometerMeasurement rotationVector) {
        }

        @Override
        public void reset() {
        }
    }
}
