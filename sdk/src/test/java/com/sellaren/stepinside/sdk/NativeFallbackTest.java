/*
 * Exercises the native positioning fallback: an SDK started on a map key that gives it no indoor
 * positioning asks Robolectric's shadow LocationManager for GPS updates once the Builder's timeout
 * has passed. A simulated fix then arrives as a Location with an AndroidLocationSource.
 * startWithFallback attaches and starts through TestMapSdk, idleFor advances the main looper clock
 * by exact amounts so the timeout can be stepped across, and gpsRequests reads the active GPS
 * requests. The second test shows that a denied location permission defers the request until a
 * later retry finds it granted.
 */
package com.sellaren.stepinside.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.os.Looper;

import com.sellaren.stepinside.sdk.testdata.GpsFix;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * With {@code withNativePositioningFallback}, a started SDK that has no indoor positioning
 * (the stand-in serves the test map, but not for its key) delivers Android locations once the Builder's timeout
 * (5 s by default) has passed, through the Google Play services stand-ins and Robolectric's LocationManager.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeFallbackTest {

    /**
     * The shadow both records the SDK's location requests and lets the test push fixes to its
     * listeners.
     */
    private final ShadowLocationManager locationManager =
            shadowOf(SdkHost.app().getSystemService(LocationManager.class));
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private TestMapSdk sdk;
    private List<Object> received;

    @Before
    public void serveTheTestMap() throws Exception {
        sdk = new TestMapSdk(folder.getRoot());
        // The same list TestMapSdk records deliveries into, so received.get(size - 1) is the
        // latest event.
        received = sdk.received;
    }

    @After
    public void terminate() throws InterruptedException {
        sdk.terminate();
    }

    private void startWithFallback(long timeoutMillis) {
        // With no indoor positioning for this key, every Location recorded here can only come from
        // the fallback.
        sdk.attach("map-not-served", new StepInsideSdkManager.Builder(SdkHost.app()).withNativePositioningFallback(timeoutMillis));
        sdk.start();
    }

    private static void idleFor(long millis) {
        // Advances the paused main looper clock by exactly this many milliseconds, running only
        // tasks due by then; this lets the tests land one millisecond short of a timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private List<LocationRequest> gpsRequests() {
        return locationManager.getLocationRequests(LocationManager.GPS_PROVIDER);
    }

    @Test
    public void androidLocationsArriveOnceTheTimeoutHasPassed() {
        shadowOf(SdkHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        startWithFallback(2000);
        // 1999 ms is one short of the 2000 ms timeout, so no request may exist yet.
        idleFor(1999);
        assertTrue(gpsRequests().isEmpty());

        // 1999 + 1 = 2000 ms reaches the timeout exactly, and one GPS request is registered.
        idleFor(1);
        assertEquals(1, gpsRequests().size());
        // The timeout is not the request's interval, which keeps its default.
        assertEquals(4000, gpsRequests().get(0).getIntervalMillis());

        // Delivered to the SDK's registered listener; idle then runs the main-thread work that
        // turns it into listener callbacks.
        locationManager.simulateLocation(GpsFix.at(52.5, 13.4));
        SdkHost.idle();

        Location location = (Location) received.get(received.size() - 1);
        assertEquals(52.5, location.getLatitude(), 1e-9);
        assertEquals(13.4, location.getLongitude(), 1e-9);
        assertEquals(12.0, location.getUncertaintyRadius(), 1e-6);
        assertEquals(new Date(1_700_000_000_000L), location.getTime());
        AndroidLocationSource source = (AndroidLocationSource) location.getSource();
        assertEquals(LocationManager.GPS_PROVIDER, source.getProviderName());
        // The source and the availability come just before the location.
        assertEquals(Arrays.<Object>asList(source, LocationAvailability.Available, location),
                received.subList(received.size() - 3, received.size()));
        PositioningApi positioning = sdk.handle.positioning();
        assertSame(location, positioning.getLastLocation());
        assertEquals(LocationAvailability.Available, positioning.getLastLocationAvailability());

        // Stopping must remove the GPS request, so the shadow's list is empty again.
        sdk.handle.stop();
        SdkHost.idle();
        assertTrue(gpsRequests().isEmpty());
    }

    @Test
    public void withoutThePermissionTheRequestWaitsUntilItIsGranted() {
        shadowOf(SdkHost.app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        startWithFallback(5000);
        // At 5000 ms the timeout has passed, but without the permission no request is made.
        idleFor(5000);
        assertTrue(gpsRequests().isEmpty());

        // Still missing at the first retry, 5 s later.
        idleFor(5000);
        assertTrue(gpsRequests().isEmpty());

        shadowOf(SdkHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // At 15000 ms the next retry finds the permission granted and registers exactly one
        // request.
        idleFor(5000);
        assertEquals(1, gpsRequests().size());
        locationManager.simulateLocation(GpsFix.at(48.1, 11.6));
        SdkHost.idle();
        assertTrue(((Location) received.get(received.size() - 1)).getSource() instanceof AndroidLocationSource);
    }
}
