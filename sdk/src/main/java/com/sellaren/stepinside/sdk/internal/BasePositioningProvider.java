/*
 * Keeps the most recent location, heading, availability and source reported by a concrete
 * positioning provider and forwards each change to PositioningApi listeners. Subclasses call the
 * protected notify methods, which store the new value at once on the calling thread and then post
 * a task to the MainThreadHandler; that task passes addCallback a function that calls the matching
 * listener method with the value captured at call time. Location updates are forwarded only while
 * the provider is active or availability is Available, heading updates on every call, and
 * availability and source updates only when the value changes.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.Heading;
import com.sellaren.stepinside.sdk.Location;
import com.sellaren.stepinside.sdk.LocationAvailability;
import com.sellaren.stepinside.sdk.LocationSource;
import com.sellaren.stepinside.sdk.PositioningApi;
import com.sellaren.stepinside.sdk.Subscription;
import com.sellaren.stepinside.sdk.internal.obfuscated.BuildingId;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class BasePositioningProvider extends ListenerBroadcaster<PositioningApi.Listener> implements PositioningEngine {
    private final MainThreadHandler mainThreadHandler;
    private Location lastLocation;
    private Heading lastHeading;
    /**
     * Null until the first availability report; the getter maps null to NotAvailable, but
     * notifyLocationAvailabilityUpdated compares against the raw null, so a first report of
     * NotAvailable still reaches listeners.
     */
    private LocationAvailability lastLocationAvailability;
    private LocationSource locationSource;
    private BuildingId buildingId;

    public BasePositioningProvider(MainThreadHandler mainThreadHandler) {
        super();
        this.mainThreadHandler = mainThreadHandler;
    }

    @Override
    public Location getLastLocation() {
        return lastLocation;
    }

    @Override
    public Heading getLastHeading() {
        return lastHeading;
    }

    /**
     * Consulted by notifyLocationUpdated on every update, so together with the stored availability
     * it decides whether listeners hear about new locations.
     */
    public abstract boolean isActive();

    @Override
    public LocationAvailability getLastLocationAvailability() {
        if (lastLocationAvailability != null) {
            return lastLocationAvailability;
        }
        return LocationAvailability.NotAvailable;
    }

    @Override
    public LocationSource getLocationSource() {
        return this.locationSource;
    }

    @Override
    public Subscription addListener(PositioningApi.Listener listener) {
        return subscribe(listener);
    }

    @Override
    public BuildingId getListenerRegistry() {
        return buildingId;
    }

    @Override
    public void clearState() {
    }

    protected final void notifyLocationUpdated(Location location) {
        // Location and source are stored before the check, so getLastLocation reflects every
        // update even when listeners are not told; for example, while inactive and with
        // availability still null or NotAvailable, the update is recorded but nothing is posted.
        lastLocation = location;
        // Setting the field directly sends no onLocationSourceUpdated event, and a later
        // notifyLocationSourceUpdated with the same source counts as unchanged.
        locationSource = location.getSource();
        if (isActive() || Intrinsics.areEqual(lastLocationAvailability, LocationAvailability.Available)) {
            // The posted task uses the captured location parameter, not lastLocation, so each task
            // delivers the value it was posted for even if newer updates arrive before it runs.
            this.mainThreadHandler.post(new Function0() {
                @Override
                public Object invoke() {
                    this.dispatch();
                    return Unit.INSTANCE;
                }

                public final void dispatch() {
                    BasePositioningProvider.this.addCallback((Function1) (new Function1() {
                        public Object invoke(Object e) {
                            this.notifyListener((PositioningApi.Listener) e);
                            return Unit.INSTANCE;
                        }

                        public final void notifyListener(PositioningApi.Listener it) {
                            it.onLocationUpdated(location);
                        }
                    }));
                }
            });
        }

    }

    protected final void notifyHeadingUpdated(Heading heading) {
        lastHeading = heading;
        // Headings have no change or activity check: every call posts one task, so equal
        // consecutive headings are each delivered.
        this.mainThreadHandler.post(new Function0() {
            @Override
            public Object invoke() {
                this.dispatch();
                return Unit.INSTANCE;
            }

            public final void dispatch() {
                BasePositioningProvider.this.addCallback((Function1) (new Function1() {
                    public Object invoke(Object e) {
                        this.notifyListener((PositioningApi.Listener) e);
                        return Unit.INSTANCE;
                    }

                    public final void notifyListener(PositioningApi.Listener it) {
                        it.onHeadingUpdated(heading);
                    }
                }));
            }
        });
    }

    protected final void notifyLocationAvailabilityUpdated(LocationAvailability locationAvailability) {
        // Intrinsics.areEqual is a null-safe equals. Example: reports of Available, Available,
        // NotAvailable post two tasks, since the second call finds the value unchanged.
        boolean wasUpdated = !Intrinsics.areEqual(this.lastLocationAvailability, locationAvailability);
        lastLocationAvailability = locationAvailability;
        if (wasUpdated) {
            mainThreadHandler.post(new Function0() {
                public Object invoke() {
                    this.dispatch();
                    return Unit.INSTANCE;
                }

                public final void dispatch() {
                    BasePositioningProvider.this.addCallback((Function1) (new Function1() {
                        public Object invoke(Object e) {
                            this.notifyListener((PositioningApi.Listener) e);
                            return Unit.INSTANCE;
                        }

                        public final void notifyListener(PositioningApi.Listener it) {
                            it.onLocationAvailabilityUpdated(locationAvailability);
                        }
                    }));
                }
            });
        }

    }

    protected final void notifyLocationSourceUpdated(LocationSource locationSource) {
        // Compares with the source that notifyLocationUpdated may already have recorded, so a
        // source first seen through a location update yields no event here.
        boolean wasUpdated = !Intrinsics.areEqual(this.getLocationSource(), locationSource);
        this.locationSource = locationSource;
        if (wasUpdated) {
            mainThreadHandler.post(new Function0() {
                public Object invoke() {
                    this.dispatch();
                    return Unit.INSTANCE;
                }

                public final void dispatch() {
                    BasePositioningProvider.this.addCallback((Function1) (new Function1() {
                        public Object invoke(Object e) {
                            this.notifyListener((PositioningApi.Listener) e);
                            return Unit.INSTANCE;
                        }

                        public final void notifyListener(PositioningApi.Listener it) {
                            it.onLocationSourceUpdated(locationSource);
                        }
                    }));
                }
            });
        }

    }

    protected final MainThreadHandler getMainThreadHandler() {
        return mainThreadHandler;
    }

    /**
     * Static accessor for the same handler as getMainThreadHandler, usable with a provider
     * instance from outside its subclasses.
     */
    public static final MainThreadHandler mainThreadHandlerOf(BasePositioningProvider provider) {
        return provider.mainThreadHandler;
    }
}
