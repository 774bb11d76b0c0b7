/*
 * Replays events from a mock positioning provider in the way a real engine would report them.
 * start submits one replay loop to a single-thread executor. The loop asks the provider for the
 * next event, sleeps for that event's delay, then posts the event to the main thread handler.
 * There it is dispatched as a location, heading or availability update. stop only clears the
 * volatile running flag, which the loop checks before fetching each event.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.FloorId;
import com.sellaren.stepinside.sdk.Heading;
import com.sellaren.stepinside.sdk.Location;
import com.sellaren.stepinside.sdk.LocationAvailability;
import com.sellaren.stepinside.sdk.mocking.MockHeadingEvent;
import com.sellaren.stepinside.sdk.mocking.MockLocationAvailabilityEvent;
import com.sellaren.stepinside.sdk.mocking.MockLocationEvent;
import com.sellaren.stepinside.sdk.mocking.MockPositioningEvent;
import com.sellaren.stepinside.sdk.mocking.MockPositioningProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MockPositioningEngine extends AbstractPositioningApi
{
    private final MockPositioningProvider mockProvider;
    private final ExecutorService executor;
    private volatile boolean running;
    private boolean active;

    @Override
    public boolean isEngineRunning() {
        return this.active;
    }

    @Override
    public void start() {
        synchronized(this) {
            // Checked under the lock, so concurrent start calls submit only one task. Because the
            // executor has a single thread, a task from a later start runs only after the previous
            // loop has returned.
            if (!this.running) {
                this.running = true;
                this.executor.submit((Runnable)(new Runnable() {
                    @Override
                    public final void run() {
                        MockPositioningEngine.this.replayMockEvents();
                    }
                }));
            }
        }
    }

    @Override
    public void stop() {
        synchronized(this) {
            // The loop sees this only after its current sleep and post, so an event fetched before
            // stop can still be dispatched afterwards.
            this.running = false;
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public Integer getFloorNr(FloorId floorId) {
        Intrinsics.checkParameterIsNotNull(floorId, "floorId");
        // Every floor id yields null.
        return null;
    }

    private final void replayMockEvents() {
        try {
            while(this.running) {
                final MockPositioningEvent event = this.mockProvider.yieldNextMockPositioningEvent();
                // The delay is per event: an event with delay 500 is posted about 500 ms after the
                // previous post. A negative delay makes Thread.sleep throw
                // IllegalArgumentException.
                Thread.sleep(event.getDelayMs());
                this.getMainThreadHandler().post((Function0)(new Function0() {
                    public final void dispatchEvent() {
                        // An event of any other type is still posted but dispatches nothing.
                        if (event instanceof MockLocationEvent) {
                            Location location = ((MockLocationEvent)event).getLocation();
                            Intrinsics.checkExpressionValueIsNotNull(location, "event.location");
                            MockPositioningEngine.this.dispatchLocation(location);
                        } else if (event instanceof MockHeadingEvent) {
                            Heading heading = ((MockHeadingEvent)event).getHeading();
                            Intrinsics.checkExpressionValueIsNotNull(heading, "event.heading");
                            MockPositioningEngine.this.dispatchHeading(heading);
                        } else if (event instanceof MockLocationAvailabilityEvent) {
                            LocationAvailability locationAvailability = ((MockLocationAvailabilityEvent)event).getLocationAvailability();
                            Intrinsics.checkExpressionValueIsNotNull(locationAvailability, "event.locationAvailability");
                            MockPositioningEngine.this.dispatchAvailability(locationAvailability);
                        }

                    }

                    @Override
                    public Object invoke() {
                        this.dispatchEvent();
                        return Unit.INSTANCE;
                    }
                }));
            }
        } catch (InterruptedException e) {
            // An interrupt ends the loop and leaves the executor task as the original
            // InterruptedException, not wrapped.
            throw rethrowUnchecked(e);
        }

    }

    // Rethrows a checked exception as is, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the checked exception is thrown
        // unchanged while callers need no throws clause for it.
        throw (T) thrown;
    }

    public MockPositioningEngine(MockPositioningProvider mockPositioningProvider, MainThreadHandler mainThreadHandler) {
        super(mainThreadHandler);
        Intrinsics.checkParameterIsNotNull(mockPositioningProvider, "mockPositioningProvider");
        Intrinsics.checkParameterIsNotNull(mainThreadHandler, "mainThreadHandler");
        this.mockProvider = mockPositioningProvider;
        this.executor = Executors.newSingleThreadExecutor();
    }
}
