/*
 * Combines a nav filter engine with an Android engine and forwards updates from whichever one is
 * currently selected to its own listeners. start runs only the nav filter engine and posts a
 * delayed check on the main thread handler. If the nav filter's last availability is still
 * NotAvailable when that check fires, the Android engine is started as a fallback. Any other
 * availability report from the nav filter switches back to it and stops the Android engine. The
 * navFilterActive flag is shared by both listeners and the delayed check, and decides whose
 * updates get through; the other engine's updates are dropped.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.FloorId;
import com.sellaren.stepinside.sdk.Heading;
import com.sellaren.stepinside.sdk.Location;
import com.sellaren.stepinside.sdk.LocationAvailability;
import com.sellaren.stepinside.sdk.LocationSource;
import com.sellaren.stepinside.sdk.PositioningApi;
import com.sellaren.stepinside.sdk.Subscription;
import com.sellaren.stepinside.sdk.internal.obfuscated.NetworkMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CompositePositioningEngine extends AbstractPositioningApi
{
    private final PositioningEngine navFilterEngine;
    private final PositioningEngine androidEngine;
    /**
     * Delay in milliseconds (the native positioning fallback timeout, 5 s by default) after start,
     * or after a NotAvailable report, before the nav filter's availability is checked again.
     */
    private final long availabilityTimeoutMs;

    /**
     * Filled by start with one subscription per engine listener, then unsubscribed and cleared by
     * stop.
     */
    private final List<Subscription> subscriptions = (List)(new ArrayList());
    /**
     * Set by start and cleared by stop, so a delayed check that fires after stop does nothing and
     * cannot start the Android engine.
     */
    private boolean started;
    private boolean active;
    // true while updates are forwarded from the nav filter engine instead of the Android engine
    private boolean navFilterActive;
    /**
     * Receives every nav filter callback. Data callbacks are forwarded only while navFilterActive
     * is set, but availability callbacks always drive the switching below.
     */
    private final PositioningApi.Listener navFilterListener = (PositioningApi.Listener)(new PositioningApi.Listener() {
        @Override
        public void onLocationUpdated(Location location) {
            Intrinsics.checkParameterIsNotNull(location, "location");
            // Each forwarded location is preceded by its own source and the engine's last
            // availability, so listeners get source, availability and location in that order.
            if (CompositePositioningEngine.this.navFilterActive) {
                LocationSource source = location.getSource();
                Intrinsics.checkExpressionValueIsNotNull(source, "location.source");
                CompositePositioningEngine.this.dispatchSource(source);
                LocationAvailability lastLocationAvailability = CompositePositioningEngine.this.navFilterEngine.getLastLocationAvailability();
                Intrinsics.checkExpressionValueIsNotNull(lastLocationAvailability, "navFilterPositioningEngi\u2026.lastLocationAvailability");
                CompositePositioningEngine.this.dispatchAvailability(lastLocationAvailability);
                CompositePositioningEngine.this.dispatchLocation(location);
            }

        }

        @Override
        public void onHeadingUpdated(Heading heading) {
            Intrinsics.checkParameterIsNotNull(heading, "heading");
            if (CompositePositioningEngine.this.navFilterActive) {
                CompositePositioningEngine.this.dispatchHeading(heading);
            }

        }

        @Override
        public void onLocationSourceUpdated(LocationSource locationSource) {
            Intrinsics.checkParameterIsNotNull(locationSource, "locationSource");
            if (CompositePositioningEngine.this.navFilterActive) {
                CompositePositioningEngine.this.dispatchSource(locationSource);
            }

        }

        @Override
        public void onLocationAvailabilityUpdated(LocationAvailability locationAvailability) {
            Intrinsics.checkParameterIsNotNull(locationAvailability, "locationAvailability");
            if (CompositePositioningEngine.this.navFilterActive) {
                CompositePositioningEngine.this.dispatchAvailability(locationAvailability);
            }

            // Runs whether or not the nav filter is active. A NotAvailable report queues another
            // delayed check, so several may be pending at once, and any other value hands control
            // back to the nav filter. Example with a 5000 ms timeout: start at 0; the check at
            // 5000 still sees NotAvailable and starts the Android engine; a report of another
            // value at 7000 calls activateNavFilter, which stops it again.
            if (Intrinsics.areEqual(locationAvailability, LocationAvailability.NotAvailable)) {
                CompositePositioningEngine.this.scheduleAvailabilityCheck();
            } else {
                CompositePositioningEngine.this.activateNavFilter();
            }

        }
    });
    /**
     * Mirrors the nav filter listener but forwards only while navFilterActive is false; its
     * availability reports are passed on but never cause a switch.
     */
    private final PositioningApi.Listener androidListener = (PositioningApi.Listener)(new PositioningApi.Listener() {
        @Override
        public void onLocationUpdated(Location location) {
            Intrinsics.checkParameterIsNotNull(location, "location");
            if (!CompositePositioningEngine.this.navFilterActive) {
                LocationSource source = location.getSource();
                Intrinsics.checkExpressionValueIsNotNull(source, "location.source");
                CompositePositioningEngine.this.dispatchSource(source);
                LocationAvailability lastLocationAvailability = CompositePositioningEngine.this.androidEngine.getLastLocationAvailability();
                Intrinsics.checkExpressionValueIsNotNull(lastLocationAvailability, "androidPositioningEngine.lastLocationAvailability");
                CompositePositioningEngine.this.dispatchAvailability(lastLocationAvailability);
                CompositePositioningEngine.this.dispatchLocation(location);
            }

        }

        @Override
        public void onHeadingUpdated(Heading heading) {
            Intrinsics.checkParameterIsNotNull(heading, "heading");
            if (!CompositePositioningEngine.this.navFilterActive) {
                CompositePositioningEngine.this.dispatchHeading(heading);
            }

        }

        @Override
        public void onLocationSourceUpdated(LocationSource locationSource) {
            Intrinsics.checkParameterIsNotNull(locationSource, "locationSource");
            if (!CompositePositioningEngine.this.navFilterActive) {
                CompositePositioningEngine.this.dispatchSource(locationSource);
            }

        }

        @Override
        public void onLocationAvailabilityUpdated(LocationAvailability locationAvailability) {
            Intrinsics.checkParameterIsNotNull(locationAvailability, "locationAvailability");
            if (!CompositePositioningEngine.this.navFilterActive) {
                CompositePositioningEngine.this.dispatchAvailability(locationAvailability);
            }

        }
    });

    /**
     * State and floor numbers always come from the nav filter engine, even while Android engine
     * updates are the ones forwarded.
     */
    @Override
    public NetworkMap getState() {
        return this.navFilterEngine.getState();
    }

    @Override
    public boolean isEngineRunning() {
        return this.active;
    }

    @Override
    public void start() {
        // Only the nav filter is started here, and navFilterActive is reset here rather than in
        // stop. Until the nav filter reports something other than NotAvailable or the check falls
        // back, nothing is forwarded.
        this.started = true;
        this.navFilterActive = false;
        this.subscriptions.add((Subscription)this.navFilterEngine.addListener(this.navFilterListener));
        this.subscriptions.add((Subscription)this.androidEngine.addListener(this.androidListener));
        this.navFilterEngine.start();
        // Without this initial check, the Android engine would start only after the nav filter
        // itself reported NotAvailable.
        this.scheduleAvailabilityCheck();
    }

    @Override
    public void stop() {
        this.started = false;
        // Listeners are removed before the engines are stopped, so any callback raised while they
        // stop is not forwarded.
        Iterator iterator = this.subscriptions.iterator();

        while(iterator.hasNext()) {
            Subscription s = (Subscription)iterator.next();
            s.unsubscribe();
        }

        this.subscriptions.clear();
        this.navFilterEngine.stop();
        this.androidEngine.stop();
    }

    /**
     * Forwarded to both engines, including one that was never started.
     */
    @Override
    public void pause() {
        this.navFilterEngine.pause();
        this.androidEngine.pause();
    }

    @Override
    public void resume() {
        this.navFilterEngine.resume();
        this.androidEngine.resume();
    }

    @Override
    public void release() {
        this.navFilterEngine.release();
        this.androidEngine.release();
    }

    @Override
    public Integer getFloorNr(FloorId floorId) {
        Intrinsics.checkParameterIsNotNull(floorId, "floorId");
        return this.navFilterEngine.getFloorNr(floorId);
    }

    /**
     * Switches forwarding to the nav filter only once. It stops the Android engine, sets the flag,
     * then pushes the nav filter's current source, if any, and its last availability, so listeners
     * see the switch before the next location.
     */
    private final void activateNavFilter() {
        if (!this.navFilterActive) {
            this.androidEngine.stop();
            this.navFilterActive = true;
            LocationSource locationSource = this.navFilterEngine.getLocationSource();
            if (locationSource != null) {
                this.dispatchSource(locationSource);
            }

            LocationAvailability lastLocationAvailability = this.navFilterEngine.getLastLocationAvailability();
            Intrinsics.checkExpressionValueIsNotNull(lastLocationAvailability, "navFilterPositioningEngi\u2026.lastLocationAvailability");
            this.dispatchAvailability(lastLocationAvailability);
        }
    }

    // Falls back to the Android engine if the nav filter still has no location after the timeout.
    private final void scheduleAvailabilityCheck() {
        // The check reads the nav filter's availability when it fires, not when it is posted, so a
        // recovery within the timeout prevents the fallback.
        this.getMainThreadHandler().postDelayed(this.availabilityTimeoutMs, (Function0)(new Function0() {
            @Override
            public Object invoke() {
                if (CompositePositioningEngine.this.started
                        && Intrinsics.areEqual(CompositePositioningEngine.this.navFilterEngine.getLastLocationAvailability(), LocationAvailability.NotAvailable)) {
                    // Clearing the flag makes Android listener updates pass and nav filter updates
                    // drop; if the nav filter had been active, this is the switch back to
                    // fallback.
                    CompositePositioningEngine.this.navFilterActive = false;
                    CompositePositioningEngine.this.androidEngine.start();
                }
                return Unit.INSTANCE;
            }
        }));
    }

    public CompositePositioningEngine(PositioningEngine navFilterPositioningEngine, PositioningEngine androidPositioningEngine, MainThreadHandler mainThreadHandler, long availabilityTimeoutMs) {
        super(mainThreadHandler);
        Intrinsics.checkParameterIsNotNull(navFilterPositioningEngine, "navFilterPositioningEngine");
        Intrinsics.checkParameterIsNotNull(androidPositioningEngine, "androidPositioningEngine");
        Intrinsics.checkParameterIsNotNull(mainThreadHandler, "mainThreadHandler");
        this.navFilterEngine = navFilterPositioningEngine;
        this.androidEngine = androidPositioningEngine;
        this.availabilityTimeoutMs = availabilityTimeoutMs;
    }
}
