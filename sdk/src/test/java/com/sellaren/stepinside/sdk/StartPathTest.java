/*
 * Covers the SDK lifecycle with a mock provider and the service Robolectric creates: a single
 * initialized manager at a time, attach refused before initialize, detach and service destruction
 * ending a handle, start and stop of updates, the BLE scan wake lock and the foreground
 * notification. Each manager comes from manager(), so teardown can terminate every one and free
 * the single initialization slot for the next test. assertRefused checks each refusal by its exact
 * IllegalStateException message.
 */
package com.sellaren.stepinside.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.PowerManager;

import com.sellaren.stepinside.sdk.internal.StepInsideSdkService;
import com.sellaren.stepinside.sdk.mocking.MockLocationAvailabilityEvent;
import com.sellaren.stepinside.sdk.mocking.MockLocationEvent;
import com.sellaren.stepinside.sdk.mocking.MockPositioningEvent;
import com.sellaren.stepinside.sdk.mocking.MockPositioningProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowService;

import java.util.ArrayList;
import java.util.List;

/**
 * Initialize / terminate, attach / detach, attachment lost, start / stop and the
 * foreground service, with the service created and bound by Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /**
     * Every manager a test builds, so terminateAll can terminate each one.
     */
    private final List<StepInsideSdkManager> managers = new ArrayList<>();

    private StepInsideSdkManager manager(StepInsideSdkManager.Builder builder) {
        StepInsideSdkManager manager = builder.build();
        managers.add(manager);
        return manager;
    }

    private StepInsideSdkManager.Builder mockBuilder() {
        // With no scripted events the provider yields only "available" events, so these managers
        // deliver no locations.
        return new StepInsideSdkManager.Builder(SdkHost.app()).withMockPositioningProvider(SdkHost.script());
    }

    @After
    public void terminateAll() {
        for (StepInsideSdkManager manager : managers) {
            try {
                // Managers never initialized, or already terminated, throw IllegalStateException
                // here; the catch lets the loop reach the rest.
                manager.terminate();
            } catch (IllegalStateException notInitialized) {
                // only the initialized one terminates
            }
        }
        // Runs the work terminate queued on the main looper before the next test starts.
        SdkHost.idle();
    }

    private static void assertRefused(String message, Runnable call) {
        try {
            call.run();
            // fail throws AssertionError, which the IllegalStateException catch does not swallow,
            // so an accepted call fails the test.
            fail("not refused: " + message);
        } catch (IllegalStateException e) {
            // The message must match exactly, which tells apart the different refusals of the same
            // exception type.
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void oneInitializedManagerAtATime() {
        final StepInsideSdkManager first = manager(mockBuilder());
        final StepInsideSdkManager second = manager(mockBuilder());
        String another = "Another StepInsideSdkManager has already been initialized. "
                + "Ensure it is terminated before trying to initialize this one.";

        first.initialize();
        SdkHost.idle();
        // Initializing the already initialized manager again gets the same "another manager"
        // message as a second manager.
        assertRefused(another, first::initialize);
        assertRefused(another, second::initialize);
        assertRefused("This StepInsideSdkManager has not been initialized.", second::terminate);

        first.terminate();
        SdkHost.idle();
        assertRefused("This StepInsideSdkManager has not been initialized.", first::terminate);
        // Succeeds only because first.terminate freed the slot; the @After loop then terminates
        // second, and first's refusal is caught.
        second.initialize();
        SdkHost.idle();
    }

    @Test
    public void attachGivesAHandleThatDetachEnds() {
        final StepInsideSdkManager manager = manager(mockBuilder());
        assertRefused("Cannot attach to SDK before initialize() has been called",
                () -> manager.attachPowerSaveMode(SdkHost.app(), new SdkHost.Attachment()));
        manager.initialize();

        final StepInsideSdkHandle handle = SdkHost.attachHighPerformance(manager).handle;
        assertNotNull(handle);
        assertNotNull(handle.positioning());

        handle.detach();
        // After detach every handle call is refused; start is one example.
        assertRefused("This handle has already been detached!", handle::start);
    }

    @Test
    public void serviceDeathTellsTheClient() {
        StepInsideSdkManager manager = manager(mockBuilder());
        manager.initialize();
        final SdkHost.Attachment attachment = SdkHost.attachHighPerformance(manager);

        // Destroys the very service instance the SDK is bound to, reached through a separate
        // binding.
        SdkHost.service().onDestroy();

        // Exactly one attachment-lost callback, and the handle counts as detached afterwards.
        assertEquals(1, attachment.lost);
        assertRefused("This handle has already been detached!", () -> attachment.handle.positioning());
    }

    @Test
    public void startDeliversUpdatesAndStopEndsThem() throws InterruptedException {
        // Yields availability once, then a new location on every later call, so updates continue
        // until stop.
        MockPositioningProvider endless = new MockPositioningProvider() {
            private boolean first = true;

            @Override
            public synchronized MockPositioningEvent yieldNextMockPositioningEvent() {
                if (first) {
                    first = false;
                    return new MockLocationAvailabilityEvent(10, LocationAvailability.Available);
                }
                return new MockLocationEvent(20, SdkHost.location(60.17, 24.94, "1"));
            }
        };
        StepInsideSdkManager manager = manager(
                new StepInsideSdkManager.Builder(SdkHost.app()).withMockPositioningProvider(endless));
        manager.initialize();
        StepInsideSdkHandle handle = SdkHost.attachHighPerformance(manager).handle;
        final int[] locations = new int[1];
        handle.positioning().addListener(new PositioningApi.Listener() {
            @Override
            public void onLocationUpdated(Location location) {
                locations[0]++;
            }
        });

        handle.start();
        // Three locations show updates keep flowing, not just a single event.
        SdkHost.idleUntil(() -> locations[0] >= 3);
        assertTrue(locations[0] >= 3);

        handle.stop();
        // Sleeping then idling lets events already queued before stop be delivered, so afterStop
        // counts them all.
        Thread.sleep(100);
        SdkHost.idle();
        int afterStop = locations[0];
        // Another 200 ms of running the looper with no new location shows stop really ended
        // delivery.
        Thread.sleep(200);
        SdkHost.idle();
        assertEquals(afterStop, locations[0]);
    }

    @Test
    public void theBleScanWakeLockIsHeldOnlyWhileStarted() {
        // Declaring BLE support lets the SDK take its BLE scan path, which the wake lock belongs
        // to.
        shadowOf(SdkHost.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        StepInsideSdkManager manager = manager(mockBuilder());
        manager.initialize();
        StepInsideSdkHandle handle = SdkHost.attachHighPerformance(manager).handle;
        // The newest wake lock Robolectric has seen, taken to be the one created during attach.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertFalse(wakeLock.isHeld());

        handle.start();
        SdkHost.idle();
        assertTrue(wakeLock.isHeld());
        handle.stop();
        SdkHost.idle();
        assertFalse(wakeLock.isHeld());
    }

    @Test
    public void startInForegroundUsesTheBuildersNotification() {
        Notification notification = new Notification.Builder(SdkHost.app(), "sdk").setContentTitle("Positioning").build();
        // Notification id 7 and this instance are what the service must later pass to
        // startForeground.
        StepInsideSdkManager manager = manager(mockBuilder().withForegroundNotification(7, notification));
        manager.initialize();
        StepInsideSdkHandle handle = SdkHost.attachHighPerformance(manager).handle;
        StepInsideSdkService service = SdkHost.service();

        handle.startInForeground();
        SdkHost.idle();
        // The service asked to be started as a foreground service; the system delivers the start.
        Intent start = shadowOf(SdkHost.app()).getNextStartedService();
        assertEquals(StepInsideSdkService.class.getName(), start.getComponent().getClassName());
        service.onStartCommand(start, 0, 1);
        ShadowService shadow = shadowOf(service);
        // The id and the same notification object given to withForegroundNotification.
        assertEquals(7, shadow.getLastForegroundNotificationId());
        assertSame(notification, shadow.getLastForegroundNotification());

        handle.stop();
        SdkHost.idle();
        // Stop both leaves the foreground state and stops the service itself.
        assertTrue(shadow.isForegroundStopped());
        assertTrue(shadow.isStoppedBySelf());
    }

    @Test
    public void startInForegroundWithoutNotificationIsRefused() {
        StepInsideSdkManager manager = manager(mockBuilder());
        manager.initialize();
        StepInsideSdkHandle handle = SdkHost.attachHighPerformance(manager).handle;

        // Without withForegroundNotification on the builder, startInForeground is refused before
        // any service start.
        assertRefused("No foreground notification has been configured!", handle::startInForeground);
    }
}
