/*
 * Produces positions and headings from the Google Play Services fused location provider and from
 * motion sensors, and publishes them through the dispatch methods inherited from
 * AbstractPositioningApi. start connects a lazily built GoogleApiClient, registers the sensor
 * listener and tries to request location updates. The request goes through only when the client is
 * connected, the engine is started, the foreground flag is set and ACCESS_FINE_LOCATION is
 * granted; onConnected or a timed retry tries again. Each fix is wrapped as an SDK Location with a
 * per-provider source and is also fed to the heading estimator, whose radian headings come back as
 * degree Heading updates.
 */
package com.sellaren.stepinside.sdk.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.Builder;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.sellaren.stepinside.sdk.AndroidLocationSource;
import com.sellaren.stepinside.sdk.FloorId;
import com.sellaren.stepinside.sdk.Heading;
import com.sellaren.stepinside.sdk.LocationAvailability;
import com.sellaren.stepinside.sdk.LocationSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.AccelerometerMeasurement;
import com.sellaren.stepinside.sdk.internal.obfuscated.GyroMeasurement;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingEstimator;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.MagnetometerMeasurement;
import com.sellaren.stepinside.sdk.internal.obfuscated.MathUtils;
import com.sellaren.stepinside.sdk.internal.obfuscated.PressureMeasurement;
import com.sellaren.stepinside.sdk.internal.obfuscated.SLCoordinate2D;
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkLogConfig;
import com.sellaren.stepinside.sdk.internal.obfuscated.SensorListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.SensorRegistry;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AndroidPositioningEngine extends AbstractPositioningApi {

    @Override
    public boolean isEngineRunning() {
        // The inherited dispatchLocation uses this value as one of its two conditions for
        // notifying listeners.
        return this.sensorsEnabled;
    }


    @Override
    public void start() {
        // Repeated start calls do nothing until stop runs.
        if (this.started) {
            return;
        }

        SdkLogConfig logConfig = SdkLogConfig.INSTANCE;
        int priority = Log.INFO;
        // A configured level of 0 disables logging entirely.
        if (priority >= logConfig.getLogLevel() && logConfig.getLogLevel() != 0) {
            Log.println(priority, logConfig.getTag(), "Starting the Android positioning engine.");
        }

        // The first getGoogleApiClient call builds the client. connect is asynchronous, so the
        // restartLocationUpdates below usually finds the client not yet connected, and the request
        // is then made from the onConnected callback.
        this.getGoogleApiClient().connect();
        this.started = true;
        // Listeners hear NotAvailable here only if the previous availability was different, which
        // includes the initial null.
        this.dispatchAvailability(LocationAvailability.NotAvailable);
        this.startSensors();
        this.restartLocationUpdates();
    }


    @Override
    public void stop() {
        // Stopping an engine that is not started does nothing.
        if (!this.started) {
            return;
        }

        SdkLogConfig logConfig = SdkLogConfig.INSTANCE;
        int priority = Log.INFO;
        if (priority >= logConfig.getLogLevel() && logConfig.getLogLevel() != 0) {
            Log.println(priority, logConfig.getTag(), "Stopping the Android positioning engine.");
        }

        this.getGoogleApiClient().disconnect();
        this.started = false;
        this.stopSensors();
        this.stopLocationUpdates();
        // Sent after updates are stopped. It notifies only if the last availability was something
        // else, for example Available after a fix.
        this.dispatchAvailability(LocationAvailability.NotAvailable);
    }


    @Override
    public void pause() {
        // Returns early when inForeground is already true, so repeated calls do not request
        // updates again.
        if (this.inForeground) {
            return;
        }

        this.inForeground = true;
        // Before start the flag is only recorded; start picks it up later through
        // restartLocationUpdates.
        if (this.started) {
            this.restartLocationUpdates();
        }
    }


    @Override
    public void resume() {
        if (!this.inForeground) {
            return;
        }

        this.inForeground = false;
        // Removes the updates even while the engine is started; a later pause requests them again.
        this.stopLocationUpdates();
    }


    @Override
    public Integer getFloorNr(FloorId floorId) {
        Intrinsics.checkParameterIsNotNull(floorId, "floorId");
        // Returns null for every floor id once the null check passes.
        return null;
    }


    private final void startSensors() {
        // The same listener object is passed to register and unregister, so stopSensors removes
        // exactly what startSensors added.
        SensorRegistry.register(this.sensorListener);
    }


    private final void stopSensors() {
        SensorRegistry.unregister(this.sensorListener);
    }


    private final void restartLocationUpdates() {
        // Clearing locationRequested first lets startLocationUpdates pass its guard. For example,
        // after a reconnect a fresh request is sent instead of being skipped.
        this.stopLocationUpdates();
        this.startLocationUpdates();
    }


    private final void startLocationUpdates() {
        // All four conditions must hold: a connected client, a started engine, inForeground set,
        // and no request already active. Otherwise nothing happens and no retry is scheduled.
        if (this.getGoogleApiClient().isConnected() && this.started && this.inForeground && !this.locationRequested) {
            if (this.hasFineLocationPermission()) {
                LocationServices.FusedLocationApi.requestLocationUpdates(this.getGoogleApiClient(), this.locationRequest, (LocationListener)this.locationListener);
                // Marks the request as active so repeated calls do not register the listener
                // twice.
                this.locationRequested = true;
            } else {
                SdkLogConfig logConfig = SdkLogConfig.INSTANCE;
                int priority = Log.WARN;
                if (priority >= logConfig.getLogLevel() && logConfig.getLogLevel() != 0) {
                    Log.println(priority, logConfig.getTag(), "Missing permission ACCESS_FINE_LOCATION to start Android location updates. Will retry later.");
                }
                final class LocationPermissionRetry extends Lambda implements Function0 {
                    @Override
                    public Object invoke() {
                        this.retry();
                        return Unit.INSTANCE;
                    }

                    public final void retry() {
                        AndroidPositioningEngine.restartUpdates(AndroidPositioningEngine.this);
                    }

                    LocationPermissionRetry() {
                        super(0);
                    }
                }

                // Retries after retryDelayMs (5000 ms) through the main-thread handler. The retry
                // calls startLocationUpdates again, so while the permission stays missing it
                // repeats every 5 s. The chain ends once stop clears started or the request
                // succeeds.
                this.getMainThreadHandler().postDelayed(this.retryDelayMs, (Function0)(new LocationPermissionRetry()));
            }

        }
    }


    private final void stopLocationUpdates() {
        // Cleared before the connection check so that a later start can request updates again even
        // when the client is disconnected.
        this.locationRequested = false;
        if (!this.getGoogleApiClient().isConnected()) {
            return;
        }

        LocationServices.FusedLocationApi.removeLocationUpdates(this.getGoogleApiClient(), (LocationListener)this.locationListener);
    }


    private final boolean hasFineLocationPermission() {
        // Checked on every attempt, so a permission granted at runtime is picked up by the next 5
        // s retry.
        return ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }


    private final GoogleApiClient getGoogleApiClient() {
        // The Lazy creates the client through ApiClientFactory on the first call and returns the
        // same instance afterwards; Kotlin's lazy is synchronized by default.
        Lazy delegate = this.apiClientHolder;
        KProperty property = propertyDelegates[0];
        return (GoogleApiClient) delegate.getValue();
    }

    /**
     * Built once in the constructor and reused for every requestLocationUpdates call.
     */
    private final LocationRequest locationRequest;
    private final Lazy apiClientHolder;
    private boolean inForeground;
    private boolean started;
    private boolean sensorsEnabled;
    private boolean locationRequested;
    private final long retryDelayMs;
    /**
     * Maps a provider name to one AndroidLocationSource. Repeated fixes from one provider reuse
     * the same object, so dispatchSource sees no change.
     */
    private final Map<String, AndroidLocationSource> locationSources;
    private final LocationListener locationListener;
    private final SensorListener sensorListener;
    private final HeadingListener headingListener;
    private final ConnectionCallbacks connectionCallbacks;
    private final OnConnectionFailedListener connectionFailedListener;
    private final Context context;
    /**
     * Requested update interval in milliseconds, passed to LocationRequest.setInterval.
     */
    private final long updateIntervalMs;
    private final HeadingEstimator motionHeadingEstimator;
    static final KProperty[] propertyDelegates;

    /**
     * Called by the permission retry. It runs startLocationUpdates only and does not clear
     * locationRequested first.
     */
    public static final void restartUpdates(AndroidPositioningEngine $this) {
        $this.startLocationUpdates();
    }

    /**
     * Static accessors through which the inner classes reach this engine's private fields.
     */
    public static final Context getContext(AndroidPositioningEngine $this) {
        return $this.context;
    }

    public static final ConnectionCallbacks getConnectionCallbacks(AndroidPositioningEngine $this) {
        return $this.connectionCallbacks;
    }

    public static final OnConnectionFailedListener getConnectionFailedListener(AndroidPositioningEngine $this) {
        return $this.connectionFailedListener;
    }

    public static final Map getLocationSources(AndroidPositioningEngine $this) {
        return $this.locationSources;
    }

    public static final HeadingEstimator getMotionHeadingEstimator(AndroidPositioningEngine $this) {
        return $this.motionHeadingEstimator;
    }

    public static final HeadingListener getHeadingListener(AndroidPositioningEngine $this) {
        return $this.headingListener;
    }

    /**
     * Used by onConnected to run the full stop-then-start cycle.
     */
    public static final void onConnectedRestart(AndroidPositioningEngine $this) {
        $this.restartLocationUpdates();
    }

    static {
        // Holds the reflective description of the googleApiClient property at index 0, which
        // getGoogleApiClient reads.
        KProperty[] delegates = new KProperty[]{(KProperty) Reflection.property1((PropertyReference1Impl)(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AndroidPositioningEngine.class), "googleApiClient", "getGoogleApiClient()Lcom/google/android/gms/common/api/GoogleApiClient;")))};
        propertyDelegates = delegates;
    }

    public AndroidPositioningEngine(Context context,  long updateIntervalMs,  HeadingEstimator motionSensorHeadingEstimator,  MainThreadHandler mainThreadHandler) {
        super(mainThreadHandler);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(motionSensorHeadingEstimator, "motionSensorHeadingEstimator");
        Intrinsics.checkParameterIsNotNull(mainThreadHandler, "mainThreadHandler");

        this.context = context;
        this.updateIntervalMs = updateIntervalMs;
        this.motionHeadingEstimator = motionSensorHeadingEstimator;
        LocationRequest created = LocationRequest.create();
        LocationRequest request = created;
        // Example: with updateIntervalMs of 10000, a fix is requested about every 10 s, while
        // setFastestInterval lets fixes arrive as often as every 1000 ms when other requests
        // produce them.
        request.setInterval(this.updateIntervalMs);
        request.setFastestInterval(1000L);
        // 100 is the fused location API's high-accuracy priority.
        request.setPriority(100);
        this.locationRequest = created;

        // Builds the Google API client on first use
        final class ApiClientFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return this.createClient();
            }

            public final GoogleApiClient createClient() {
                // The builder receives this engine's context and callbacks, which are assigned
                // later in the constructor. This works because the factory runs only on the first
                // getGoogleApiClient call, which happens after construction.
                return new Builder(getContext(AndroidPositioningEngine.this))
                        .addConnectionCallbacks(getConnectionCallbacks(AndroidPositioningEngine.this))
                        .addOnConnectionFailedListener(getConnectionFailedListener(AndroidPositioningEngine.this))
                        .addApi(LocationServices.API).build();
            }

            ApiClientFactory() {
                super(0);
            }
        }

        this.apiClientHolder = LazyKt.lazy((Function0)(new ApiClientFactory()));


        // Delay between permission retries, in milliseconds.
        this.retryDelayMs = 5000L;
        this.locationSources = (Map)(new LinkedHashMap());
        this.locationListener = (LocationListener)(new LocationListener() {
            public void onLocationChanged( Location location) {
                Intrinsics.checkParameterIsNotNull(location, "location");

                String provider = location.getProvider();
                Map locationSources = getLocationSources(AndroidPositioningEngine.this);
                Intrinsics.checkExpressionValueIsNotNull(provider, "provider");
                AndroidLocationSource source;
                // The first fix from a provider creates its source and caches it; later fixes from
                // that provider get the cached source.
                Object existing = locationSources.get(provider);
                if (existing == null) {
                    AndroidLocationSource newSource = new AndroidLocationSource(provider);
                    locationSources.put(provider, newSource);
                    source = newSource;
                } else {
                    source = (AndroidLocationSource)existing;
                }

                com.sellaren.stepinside.sdk.Location sdkLocation = this.toLocation(location, source);
                // Order matters here. The source is dispatched before dispatchLocation, which
                // overwrites it without notifying. Available is dispatched before the location so
                // that dispatchLocation's availability condition passes and listeners receive this
                // fix.
                AndroidPositioningEngine.this.dispatchSource((LocationSource)source);
                AndroidPositioningEngine.this.dispatchAvailability(LocationAvailability.Available);
                AndroidPositioningEngine.this.dispatchLocation(sdkLocation);
                HeadingEstimator estimator = getMotionHeadingEstimator(AndroidPositioningEngine.this);
                // Within this class the heading listener is registered only here, so this engine
                // dispatches headings only after at least one location fix has arrived.
                estimator.addListener(getHeadingListener(AndroidPositioningEngine.this));
                // Only latitude and longitude are passed; accuracy and time are left out of the
                // estimator update.
                estimator.updateLocation(new SLCoordinate2D(sdkLocation.getCoordinates().getLatitude(),
                        sdkLocation.getCoordinates().getLongitude()));
            }


            private final com.sellaren.stepinside.sdk.Location toLocation( Location location,  AndroidLocationSource locationSource) {
                // The third constructor argument is null. Accuracy is the Android value in meters,
                // and the fix time in epoch milliseconds becomes a Date.
                return new com.sellaren.stepinside.sdk.Location(location.getLatitude(), location.getLongitude(), null,
                        location.getAccuracy(), (LocationSource)locationSource, new Date(location.getTime()));
            }

        });
        this.sensorListener = (SensorListener)(new SensorListener() {
            @Override
            public void onAccelerometer( AccelerometerMeasurement acc) {
                Intrinsics.checkParameterIsNotNull(acc, "acc");
                HeadingEstimator estimator = AndroidPositioningEngine.getMotionHeadingEstimator(AndroidPositioningEngine.this);
                if (estimator != null) {
                    estimator.onAcceleration(acc);
                }

            }

            @Override
            public void onGyroscope( GyroMeasurement gyro) {
                Intrinsics.checkParameterIsNotNull(gyro, "gyro");
                HeadingEstimator estimator = AndroidPositioningEngine.getMotionHeadingEstimator(AndroidPositioningEngine.this);
                if (estimator != null) {
                    estimator.onGyro(gyro);
                }

            }

            @Override
            public void onMagnetometer( MagnetometerMeasurement mag) {
                Intrinsics.checkParameterIsNotNull(mag, "mag");
                HeadingEstimator estimator = AndroidPositioningEngine.getMotionHeadingEstimator(AndroidPositioningEngine.this);
                if (estimator != null) {
                    estimator.onMagnetometer(mag);
                }

            }

            @Override
            public void reset() {
                HeadingEstimator estimator = AndroidPositioningEngine.getMotionHeadingEstimator(AndroidPositioningEngine.this);
                if (estimator != null) {
                    estimator.reset();
                }

            }

            @Override
            public void onPressure( PressureMeasurement pressure) {
                Intrinsics.checkParameterIsNotNull(pressure, "pressure");
                // Pressure readings are not used for heading; the interface's default
                // implementation handles them.
                SensorListener.DefaultImpls.onPressure((SensorListener)this, pressure);
            }
        });
        this.headingListener = (HeadingListener)(new HeadingListener() {
            @Override
            public void onHeading( double heading) {
                // The estimator reports headings in radians. For example, π/2 becomes 90 degrees
                // before wrapValue applies the 360 range.
                double headingDegrees = MathUtils.wrapValue(heading * 180 / Math.PI, 360.0);
                // Stamped with the current time rather than a sensor timestamp.
                AndroidPositioningEngine.this.dispatchHeading(new Heading(headingDegrees, new Date()));
            }

            @Override
            public void onRotation( long timestamp,  double heading,  double actualHeading) {
            }
        });
        this.connectionCallbacks = (ConnectionCallbacks)(new ConnectionCallbacks() {
            public void onConnected( Bundle connectionHint) {
                // After start, this is usually where location updates are first requested, since
                // connect completes asynchronously.
                onConnectedRestart(AndroidPositioningEngine.this);
            }

            // Nothing is done on suspension. A later onConnected runs the stop-then-start cycle,
            // which clears locationRequested.
            public void onConnectionSuspended(int cause) {
            }
        });
        // Connection failures are only logged; no retry starts from here.
        this.connectionFailedListener = (OnConnectionFailedListener) (new ConnectionFailureLogger());
    }



}
