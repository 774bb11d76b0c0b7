package com.sellaren.stepinside.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import com.sellaren.stepinside.sdk.internal.StepInsideSdkService;
import com.sellaren.stepinside.sdk.mocking.MockLocationAvailabilityEvent;
import com.sellaren.stepinside.sdk.mocking.MockPositioningEvent;
import com.sellaren.stepinside.sdk.mocking.MockPositioningProvider;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the start-path tests share: the app's side (attach and wait for the handle, a scripted mock
 * provider) and the system's side (run the main looper, reach the service Robolectric created).
 */
final class SdkHost {

    private SdkHost() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Runs the main looper until the condition holds, waiting for background threads in between. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** Records what the attach callback receives. */
    static final class Attachment extends StepInsideSdkManager.AttachCallback {
        StepInsideSdkHandle handle;
        int lost;

        @Override
        public void onAttached(StepInsideSdkHandle stepInsideSdk) {
            handle = stepInsideSdk;
        }

        @Override
        public void onAttachmentLost() {
            lost++;
        }
    }

    static Attachment attachHighPerformance(StepInsideSdkManager manager) {
        Attachment attachment = new Attachment();
        manager.attachHighPerformanceMode(app(), attachment);
        idle();
        return attachment;
    }

    /** The service instance, as the system holds it: reached through a binding of its own. */
    static StepInsideSdkService service() {
        final StepInsideSdkService[] service = new StepInsideSdkService[1];
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service[0] = ((StepInsideSdkService.ServiceBinder) binder).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        app().bindService(new Intent(app(), StepInsideSdkService.class), connection, Context.BIND_AUTO_CREATE);
        idle();
        return service[0];
    }

    /**
     * A provider that yields the given events once, then keeps yielding "available" (which changes
     * nothing) every 50 ms.
     */
    static MockPositioningProvider script(MockPositioningEvent... events) {
        final List<MockPositioningEvent> queue = new ArrayList<>(Arrays.asList(events));
        return new MockPositioningProvider() {
            @Override
            public synchronized MockPositioningEvent yieldNextMockPositioningEvent() {
                return queue.isEmpty()
                        ? new MockLocationAvailabilityEvent(50, LocationAvailability.Available)
                        : queue.remove(0);
            }
        };
    }

    /** Adds what the listener receives (locations, headings, availabilities, sources) to the list, in order. */
    static void record(PositioningApi positioning, final List<Object> received) {
        positioning.addListener(new PositioningApi.Listener() {
            @Override
            public void onLocationUpdated(Location location) {
                received.add(location);
            }

            @Override
            public void onHeadingUpdated(Heading heading) {
                received.add(heading);
            }

            @Override
            public void onLocationSourceUpdated(LocationSource locationSource) {
                received.add(locationSource);
            }

            @Override
            public void onLocationAvailabilityUpdated(LocationAvailability availability) {
                received.add(availability);
            }
        });
    }

    static Location location(double latitude, double longitude, String floor) {
        return new Location(latitude, longitude, new FloorId(floor), 2.0,
                new AndroidLocationSource("mock"), new Date());
    }
}
