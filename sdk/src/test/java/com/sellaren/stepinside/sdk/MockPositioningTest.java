/*
 * Checks that events scripted into a mock positioning provider reach a positioning listener in
 * script order and become the positioning API's last values. Setup builds a manager around the
 * scripted provider, initializes it and attaches in high-performance mode. The test then registers
 * a recorder, starts the handle and runs the main looper until four events have arrived. Teardown
 * stops, detaches and terminates in that order, then idles so the work those calls queue still
 * runs.
 */
package com.sellaren.stepinside.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.sellaren.stepinside.sdk.mocking.MockHeadingEvent;
import com.sellaren.stepinside.sdk.mocking.MockLocationAvailabilityEvent;
import com.sellaren.stepinside.sdk.mocking.MockLocationEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** A mock provider's events reach the positioning listeners. */
@RunWith(RobolectricTestRunner.class)
public class MockPositioningTest {

    /**
     * Scripted ahead of the availability event, so the expected list leaves it out.
     */
    private final Location beforeAvailable = SdkHost.location(60.0, 24.0, "1");
    private final Location first = SdkHost.location(60.1, 24.1, "1");
    private final Location second = SdkHost.location(60.2, 24.2, "2");
    private final Heading heading = new Heading(90.0, new Date());

    private StepInsideSdkManager manager;
    private StepInsideSdkHandle handle;

    @Before
    public void attachAndStart() {
        // After these five events the script keeps yielding "available" events, which add nothing
        // to the recorded list.
        manager = new StepInsideSdkManager.Builder(SdkHost.app())
                .withMockPositioningProvider(SdkHost.script(
                        new MockLocationEvent(10, beforeAvailable),
                        new MockLocationAvailabilityEvent(10, LocationAvailability.Available),
                        new MockLocationEvent(10, first),
                        new MockHeadingEvent(10, heading),
                        new MockLocationEvent(10, second)))
                .build();
        manager.initialize();
        // attachHighPerformance idles the main looper, so the attach callback has already set the
        // handle.
        handle = SdkHost.attachHighPerformance(manager).handle;
    }

    @After
    public void terminate() {
        handle.stop();
        handle.detach();
        manager.terminate();
        SdkHost.idle();
    }

    @Test
    public void eventsArriveInOrderOnceAvailable() throws InterruptedException {
        final List<Object> received = new ArrayList<>();
        // The recorder is registered before start so the first delivered event cannot be missed.
        SdkHost.record(handle.positioning(), received);

        handle.start();
        // idleUntil stops after 200 rounds of 10 ms without failing; a shortfall then shows up in
        // the list assertion below.
        SdkHost.idleUntil(() -> received.size() >= 4);

        // The location sent before "available" is held but not delivered.
        assertEquals(Arrays.<Object>asList(LocationAvailability.Available, first, heading, second), received);
        PositioningApi positioning = handle.positioning();
        // assertSame proves the scripted objects themselves are delivered, not equal copies.
        assertSame(second, positioning.getLastLocation());
        assertSame(heading, positioning.getLastHeading());
        assertEquals(LocationAvailability.Available, positioning.getLastLocationAvailability());
    }
}
