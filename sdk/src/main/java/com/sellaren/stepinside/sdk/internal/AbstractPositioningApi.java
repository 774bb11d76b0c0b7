/*
 * Keeps the latest location, heading, availability and source reported by a positioning engine and
 * passes each update to registered PositioningApi listeners through a main-thread handler.
 * Subclasses call the protected dispatch methods. Each one stores the new value first, so the
 * getters already return it, then queues a notification that captures the value from that call.
 * Availability and source notify only when the value differs from the stored one, and locations
 * reach listeners only while isEngineRunning is true or availability is Available.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.Heading;
import com.sellaren.stepinside.sdk.Location;
import com.sellaren.stepinside.sdk.LocationAvailability;
import com.sellaren.stepinside.sdk.LocationSource;
import com.sellaren.stepinside.sdk.PositioningApi;
import com.sellaren.stepinside.sdk.Subscription;
import com.sellaren.stepinside.sdk.internal.obfuscated.NetworkMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractPositioningApi extends ListenerHolder<PositioningApi.Listener> implements PositioningEngine {

    public abstract boolean isEngineRunning();


    @Override
    public Location getLastLocation() {
        return this.lastLocation;
    }


    @Override
    public Heading getLastHeading() {
        return this.lastHeading;
    }


    @Override
    public LocationAvailability getLastLocationAvailability() {
        // The field is null until an availability has been dispatched, and callers get
        // NotAvailable in that case.
        LocationAvailability availability = this.lastLocationAvailability;
        if (availability == null) {
            availability = LocationAvailability.NotAvailable;
        }
        return availability;
    }


    public LocationSource getLocationSource() {
        return this.locationSource;
    }


    public NetworkMap getState() {
        return this.stateTracker;
    }


    /**
     * Does nothing here; subclasses can override it to free their resources.
     */
    public void release() {
    }


    protected final void dispatchLocation(final Location location) {
        Intrinsics.checkParameterIsNotNull(location, "location");
        this.lastLocation = location;
        // The source is updated without notifying anyone, so a later dispatchSource with that same
        // source sees no change and sends nothing; engines therefore call dispatchSource before
        // dispatchLocation.
        this.locationSource = location.getSource();
        // When the engine is not running and availability is null or NotAvailable, the location is
        // stored but no listener hears of it.
        if (this.isEngineRunning() || Intrinsics.areEqual(this.lastLocationAvailability , LocationAvailability.Available)) {
            // The notification uses the captured location parameter rather than re-reading
            // lastLocation, so a newer update that arrives before it runs does not change what
            // listeners receive here.
            this.handlerOf(this).runOrPost((Function0) (new Function0() {
                public Object invoke() {
                    this.notifyListeners();
                    return Unit.INSTANCE;
                }

                public final void notifyListeners() {
                    AbstractPositioningApi.this.forEachListener((Function1) (new Function1() {
                        public Object invoke(Object listener) {
                            this.notifyListener((PositioningApi.Listener)listener);
                            return Unit.INSTANCE;
                        }

                        public final void notifyListener(PositioningApi.Listener it) {
                            it.onLocationUpdated(location);
                        }
                    }));
                }
            }));
        }
    }


    protected final void dispatchHeading(final Heading heading) {
        Intrinsics.checkParameterIsNotNull(heading, "heading");
        // Headings pass through no gate or change check, so every call notifies all listeners.
        this.lastHeading = heading;
        this.handlerOf(this).runOrPost((Function0) (new Function0() {
            public Object invoke() {
                this.notifyListeners();
                return Unit.INSTANCE;
            }

            public final void notifyListeners() {
                AbstractPositioningApi.this.forEachListener((Function1) (new Function1() {
                    public Object invoke(Object listener) {
                        this.notifyListener((PositioningApi.Listener)listener);
                        return Unit.INSTANCE;
                    }

                    public final void notifyListener(PositioningApi.Listener it) {
                        it.onHeadingUpdated(heading);
                    }
                }));
            }
        }));
    }


    protected final void dispatchAvailability(final LocationAvailability locationAvailability) {
        Intrinsics.checkParameterIsNotNull(locationAvailability, "locationAvailability");
        // The new value is compared with the previous one before it is overwritten. The first call
        // always differs from the initial null, so it notifies even for NotAvailable. Example:
        // dispatching Available twice in a row notifies once.
        boolean hasChanged = !Intrinsics.areEqual(this.lastLocationAvailability, locationAvailability);
        this.lastLocationAvailability = locationAvailability;
        if (hasChanged) {
            this.handlerOf(this).runOrPost((Function0) (new Function0() {
                public Object invoke() {
                    this.notifyListeners();
                    return Unit.INSTANCE;
                }

                public final void notifyListeners() {
                    AbstractPositioningApi.this.forEachListener((Function1) (new Function1() {
                        public Object invoke(Object listener) {
                            this.notifyListener((PositioningApi.Listener)listener);
                            return Unit.INSTANCE;
                        }

                        public final void notifyListener(PositioningApi.Listener it) {
                            it.onLocationAvailabilityUpdated(locationAvailability);
                        }
                    }));
                }
            }));
        }
    }


    protected final void dispatchSource(final LocationSource source) {
        Intrinsics.checkParameterIsNotNull(source, "locationSource");
        // The comparison goes through getLocationSource, so an override of that getter decides
        // what counts as a change.
        boolean hasChanged = !Intrinsics.areEqual(this.getLocationSource(), source);
        this.locationSource = source;
        if (hasChanged) {
            this.handlerOf(this).runOrPost((Function0) (new Function0() {
                public Object invoke() {
                    this.notifyListeners();
                    return Unit.INSTANCE;
                }

                public final void notifyListeners() {
                    AbstractPositioningApi.this.forEachListener((Function1) (new Function1() {
                        public Object invoke(Object listener) {
                            this.notifyListener((PositioningApi.Listener)listener);
                            return Unit.INSTANCE;
                        }

                        public final void notifyListener(PositioningApi.Listener it) {
                            it.onLocationSourceUpdated(source);
                        }
                    }));
                }
            }));
        }
    }


    protected final MainThreadHandler getMainThreadHandler() {
        return mainThreadHandler;
    }


    /**
     * Delegates to ListenerHolder, which supplies the returned Subscription.
     */
    public Subscription addListener(PositioningApi.Listener listener) {
        return super.addListener(listener);
    }

    private Location lastLocation;
    private Heading lastHeading;
    private LocationAvailability lastLocationAvailability;
    private LocationSource locationSource;
    private NetworkMap stateTracker;
    /**
     * Subclasses reach this handler through getMainThreadHandler, and the notification callbacks
     * reach it through handlerOf.
     */
    private final MainThreadHandler mainThreadHandler;
    /**
     * Static accessor that lets the anonymous notification callbacks reach the private handler.
     */
    public static final MainThreadHandler handlerOf(AbstractPositioningApi $this) {
        return $this.mainThreadHandler;
    }

    public AbstractPositioningApi(MainThreadHandler mainThreadHandler) {
        super();
        // A null handler is rejected at construction because every dispatch method posts through
        // it.
        Intrinsics.checkParameterIsNotNull(mainThreadHandler, "mainThreadHandler");
        this.mainThreadHandler = mainThreadHandler;
    }

}
