/*
 * Tests zone entry and exit on zones the StandInServer serves for one venue, through two entry
 * points: GeoMessengerImpl, which is fed public Location fixes, and GeoMessengerManager, which is
 * fed SLCoordinate3D points directly. Each test starts its own server over a temporary folder and
 * the standin resources, and stops it afterwards. Work posted to the main looper runs only when a
 * test idles that looper. So tests poll with short sleeps until a load has ended, then idle again
 * to deliver the events. Both kinds of listener append "entered" or "exited" plus the zone id to
 * one shared events list, and count errors in failures.
 */
package com.sellaren.stepinside.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.sellaren.stepinside.sdk.FloorId;
import com.sellaren.stepinside.sdk.GeoMessengerApi;
import com.sellaren.stepinside.sdk.GeoMessengerZone;
import com.sellaren.stepinside.sdk.Location;
import com.sellaren.stepinside.sdk.MapKey;
import com.sellaren.stepinside.sdk.SellarenLocationSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.FloorNr;
import com.sellaren.stepinside.sdk.internal.obfuscated.GeoCoordinate2D;
import com.sellaren.stepinside.sdk.internal.obfuscated.GeoMessengerError;
import com.sellaren.stepinside.sdk.internal.obfuscated.GeoMessengerListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.GeoMessengerManager;
import com.sellaren.stepinside.sdk.internal.obfuscated.GeoMessengerZone2;
import com.sellaren.stepinside.sdk.internal.obfuscated.GeometryMath;
import com.sellaren.stepinside.sdk.internal.obfuscated.SLCoordinate3D;
import com.sellaren.stepinside.sdk.internal.obfuscated.Vector2D;
import com.sellaren.stepinside.stubs.server.RecordedRequest;
import com.sellaren.stepinside.stubs.server.StandInServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * GeoMessenger against the stand-in server, wired as SdkImpl wires it: zones and messages of the
 * test map's venue loaded by GeoMessengerManager/ZoneLoader, a rectangle zone's floor through
 * GeoMessengerImpl, and the ETag/304 refresh (GeoMessengerApiTest has a started SDK's walk
 * through a circle zone and its server error).
 */
@RunWith(RobolectricTestRunner.class)
public class GeoMessengerTest {

    /**
     * Used both as the venue id and inside the zone-list request path that zoneListRequests
     * matches.
     */
    private static final String VENUE = "test-venue";
    /** The centre of the "entrance" circle zone (radius 5 m, floor 0) in zones.json. */
    private static final SLCoordinate3D ENTRANCE = new SLCoordinate3D(57.70010, 11.97010, new FloorNr(0));
    /** The base corner of the "hall" rectangle zone (about 10 m east by 6.7 m north, floor 1). */
    private static final SLCoordinate3D HALL_BASE = new SLCoordinate3D(57.70030, 11.97000, new FloorNr(1));

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private StandInServer server;
    /**
     * Written by both listener kinds, in callback order; tests compare the whole list.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Incremented by the impl's failure callback and by RecordingListener.onError alike.
     */
    private final AtomicInteger failures = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        File standIn = new File(getClass().getResource("/standin").toURI());
        // A new server per test, so its recorded requests hold only this test's traffic.
        server = StandInServer.start(temp.getRoot(), standIn);
        server.pointSdkHere();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void rectangleZoneCountsOnlyOnItsFloor() {
        GeoMessengerImpl geoMessenger = startedGeoMessenger();

        // 5 m east and 3 m north of the base corner lies inside the hall (about 10 by 6.7 m), but
        // the fix is on floor 0, so nothing is entered.
        geoMessenger.onLocationChanged(fix(HALL_BASE, 5, 3, "0"));
        idleMainLooper();
        assertEquals(Collections.emptyList(), events);

        // The same point on floor 1 enters the hall.
        geoMessenger.onLocationChanged(fix(HALL_BASE, 5, 3, "1"));
        idleMainLooper();
        assertEquals(Arrays.asList("entered hall"), events);
        assertEquals("hall", geoMessenger.getCurrentZones().get(0).getId());
        assertEquals("The hall is on floor 1", geoMessenger.getCurrentZones().get(0).getMessages().get(0).getPayload());

        // Going back to floor 0 counts as leaving, although the horizontal position has not
        // changed.
        geoMessenger.onLocationChanged(fix(HALL_BASE, 5, 3, "0"));
        idleMainLooper();
        assertEquals(Arrays.asList("entered hall", "exited hall"), events);
    }

    @Test
    public void unchangedZoneListIsAnswered304AndTheZonesStay() {
        // Incremented once per onStarted, so the test can wait for the first load and the refresh
        // separately.
        AtomicInteger started = new AtomicInteger();
        GeoMessengerManager manager = new GeoMessengerManager(new Handler(Looper.getMainLooper()),
                RuntimeEnvironment.getApplication(), VENUE);
        manager.addListener(new RecordingListener(started));
        manager.start();
        // The load runs off the main thread; wait until its started notice has run on the main
        // looper.
        awaitOnMainLooper(() -> started.get() == 1);
        // The circle's centre is inside its 5 m radius.
        manager.updateLocation(ENTRANCE);
        idleMainLooper();
        assertEquals(Arrays.asList("entered entrance"), events);

        // a new start refreshes at once, with the ETags of the first load
        manager.stop();
        manager.start();
        awaitOnMainLooper(() -> started.get() == 2);

        // The first load was answered 200; the refresh was answered 304 and sent the stored ETag,
        // a quoted value, in If-None-Match.
        List<RecordedRequest> zoneRequests = zoneListRequests();
        assertEquals(2, zoneRequests.size());
        assertEquals(200, zoneRequests.get(0).status);
        assertEquals(304, zoneRequests.get(1).status);
        assertTrue(zoneRequests.get(1).headers.get("if-none-match").startsWith("\""));
        // After the 304, the zones of the first load remain, and the entrance still holds its two
        // messages.
        assertEquals("entrance", manager.getActiveZones().get(0).getZoneId());
        assertEquals(2, manager.getActiveZones().get(0).getMessages().size());

        // Re-entering the centre adds no second "entered", because the zone is already active; 20
        // m east is outside the 5 m radius, so the zone is exited.
        manager.updateLocation(ENTRANCE);
        manager.updateLocation(toSl(offset(ENTRANCE, 20, 0), 0));
        idleMainLooper();
        assertEquals(Arrays.asList("entered entrance", "exited entrance"), events);
        manager.stop();
    }

    private GeoMessengerImpl newGeoMessenger() {
        // The lambda is the failure callback; it returns Unit.INSTANCE because it implements a
        // Kotlin function type.
        GeoMessengerImpl geoMessenger = new GeoMessengerImpl(RuntimeEnvironment.getApplication(),
                new WrappedMainThreadHandler(new Handler(Looper.getMainLooper())), () -> {
                    failures.incrementAndGet();
                    return Unit.INSTANCE;
                });
        geoMessenger.addListener(new GeoMessengerApi.Listener() {
            @Override
            public void onZoneEntered(GeoMessengerZone zone) {
                events.add("entered " + zone.getId());
            }

            @Override
            public void onZoneExited(GeoMessengerZone zone) {
                events.add("exited " + zone.getId());
            }
        });
        return geoMessenger;
    }

    /** A started GeoMessenger whose venue is set and whose first load has ended. */
    private GeoMessengerImpl startedGeoMessenger() {
        GeoMessengerImpl geoMessenger = newGeoMessenger();
        geoMessenger.start();
        geoMessenger.setVenueId(VENUE);
        // the load ends with the manager's started notice posted to the main looper
        long deadline = System.currentTimeMillis() + 10000;
        // Loops while nothing is queued on the main looper; the first queued task ends the wait,
        // and idleMainLooper then runs it.
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            sleep();
        }
        idleMainLooper();
        return geoMessenger;
    }

    /** The zone list requests the stand-in received (not those of the zones' messages). */
    private List<RecordedRequest> zoneListRequests() {
        List<RecordedRequest> requests = new ArrayList<>();
        for (RecordedRequest request : server.requests()) {
            // Exact path equality, so longer paths beneath this one do not count.
            if (request.path.equals("/internal/api/geomessenger/v1/maps/" + VENUE + "/zones")) {
                requests.add(request);
            }
        }
        return requests;
    }

    private static GeoCoordinate2D offset(SLCoordinate3D origin, double east, double north) {
        // Turns an east/north offset in metres from the origin into a global coordinate; for
        // example, offset(ENTRANCE, 20, 0) is 20 m east of the entrance's centre.
        return GeometryMath.toGlobalCoordinate(new Vector2D(east, north), origin, 0, 1.0);
    }

    private static SLCoordinate3D toSl(GeoCoordinate2D geo, int floor) {
        // The result carries the given floor, whatever floor the coordinate came from.
        return new SLCoordinate3D(geo, new FloorNr(floor));
    }

    /** A positioning fix the given metres east and north of the origin, on the given floor. */
    private static Location fix(SLCoordinate3D origin, double east, double north, String floor) {
        GeoCoordinate2D at = offset(origin, east, north);
        // The floor goes in as a FloorId string ("0" or "1" here), so tests can move a fix between
        // floors without changing its position.
        return new Location(at.getLatitude(), at.getLongitude(), new FloorId(floor), 2.0,
                new SellarenLocationSource(new MapKey("test-map")), new Date());
    }

    private static void idleMainLooper() {
        // Listener callbacks posted to the main looper reach events only when this runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Checks the condition until it holds (at most 10 s), then runs what is posted to the main looper. */
    private static void awaitOnMainLooper(BooleanSupplier condition) {
        // Idles before each check so posted notices can make the condition true, and once more
        // after it holds so that tasks queued alongside it also run.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            idleMainLooper();
            sleep();
        }
        idleMainLooper();
    }

    private static void sleep() {
        try {
            // Interruption becomes an AssertionError, so callers need no throws clause.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A manager-level listener: it counts starts in the counter it is given and writes events and
     * failures into the test's shared fields.
     */
    private final class RecordingListener implements GeoMessengerListener {
        private final AtomicInteger started;

        RecordingListener(AtomicInteger started) {
            this.started = started;
        }

        @Override
        public void onStarted() {
            started.incrementAndGet();
        }

        @Override
        public void onZoneEntered(GeoMessengerZone2 zone) {
            events.add("entered " + zone.getZoneId());
        }

        @Override
        public void onZoneExited(GeoMessengerZone2 zone) {
            events.add("exited " + zone.getZoneId());
        }

        @Override
        public void onError(GeoMessengerError error) {
            failures.incrementAndGet();
        }
    }
}
