/*
 * Gives app code a handle to the SDK running inside a bound StepInsideSdkService. Starting,
 * stopping, the positioning, geo-messaging and wayfinding APIs, and status listeners are all
 * forwarded to the service's runtime. The service and its AttachConnection are held only through
 * weak references, so the handle does not keep them alive. Once one of them is collected, each
 * call that needs it throws a RuntimeException. detach unbinds the connection from the context and
 * then calls the connection's own detach.
 */
package com.sellaren.stepinside.sdk.internal;

import android.content.Context;
import android.content.ServiceConnection;

import com.sellaren.stepinside.sdk.GeoMessengerApi;
import com.sellaren.stepinside.sdk.PositioningApi;
import com.sellaren.stepinside.sdk.StepInsideSdk;
import com.sellaren.stepinside.sdk.StepInsideSdkHandle;
import com.sellaren.stepinside.sdk.Subscription;
import com.sellaren.stepinside.sdk.WayfindingApi;
import com.sellaren.stepinside.sdk.internal.obfuscated.InternalSdkHandle;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class StepInsideSdkImpl implements StepInsideSdk, StepInsideSdkHandle, InternalSdkHandle {
    private final Context context;
    /**
     * Read anew on every call. A cleared reference means the service is gone, and each
     * service-backed method then throws instead of returning null.
     */
    private final WeakReference<StepInsideSdkService> serviceRef;
    private final WeakReference<StepInsideSdkManagerImpl.AttachConnection> serviceConnectionRef;

    public StepInsideSdkImpl(Context context, WeakReference<StepInsideSdkService> service, WeakReference<StepInsideSdkManagerImpl.AttachConnection> serviceConnection) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(serviceConnection, "serviceConnection");
        this.context = context;
        this.serviceRef = service;
        this.serviceConnectionRef = serviceConnection;
    }

    @Override
    public void start() {
        StepInsideSdkService referent = this.serviceRef.get();
        if (referent == null) {
            throw new RuntimeException("WeakReference has been cleared");
        } else {
            StepInsideSdkService service = referent;
            // Starts the runtime only; unlike startInForeground, it does not call the service's
            // startForeground.
            service.getRuntime().start();
        }
    }

    @Override
    public void startInForeground() {
        StepInsideSdkService referent = this.serviceRef.get();
        if (referent == null) {
            throw new RuntimeException("WeakReference has been cleared");
        } else {
            StepInsideSdkService service = referent;
            // The runtime is started first and the service's own startForeground is called after
            // it, so if the runtime start throws, startForeground is never reached.
            service.getRuntime().start();
            service.startForeground();
        }
    }

    @Override
    public void stop() {
        StepInsideSdkService referent = this.serviceRef.get();
        if (referent == null) {
            throw new RuntimeException("WeakReference has been cleared");
        } else {
            StepInsideSdkService service = referent;
            // Only the runtime is stopped; the binding is untouched, and detach is what unbinds.
            service.getRuntime().stop();
        }
    }

    @Override
    public PositioningApi positioning() {
        StepInsideSdkService referent = this.serviceRef.get();
        if (referent == null) {
            throw new RuntimeException("WeakReference has been cleared");
        } else {
            StepInsideSdkService service = referent;
            // The returned API object is fetched from the runtime on each call and is not held by
            // this handle.
            return service.getRuntime().positioning();
        }
    }

    @Override
    public GeoMessengerApi geoMessenger() {
        StepInsideSdkService referent = this.serviceRef.get();
        if (referent == null) {
            throw new RuntimeException("WeakReference has been cleared");
        } else {
            StepInsideSdkService service = referent;
            return service.getRuntime().geoMessenger();
        }
    }

    @Override
    public WayfindingApi wayfinding() {
        StepInsideSdkService referent = this.serviceRef.get();
        if (referent == null) {
            throw new RuntimeException("WeakReference has been cleared");
        } else {
            StepInsideSdkService service = referent;
            return service.getRuntime().wayfinding();
        }
    }

    @Override
    public Subscription addStatusListener(StatusListener statusListener) {
        Intrinsics.checkParameterIsNotNull(statusListener, "statusListener");
        StepInsideSdkService referent = this.serviceRef.get();
        if (referent == null) {
            throw new RuntimeException("WeakReference has been cleared");
        } else {
            StepInsideSdkService service = referent;
            // The returned Subscription comes from the runtime; this handle keeps no record of the
            // listener.
            return service.getRuntime().addStatusListener(statusListener);
        }
    }

    @Override
    public void detach() {
        // Only the connection reference is checked here, not the service one, so detach still
        // works after the service reference has been cleared.
        Object referent = this.serviceConnectionRef.get();
        if (referent == null) {
            throw new RuntimeException("WeakReference has been cleared");
        } else {
            StepInsideSdkManagerImpl.AttachConnection serviceConnection = (StepInsideSdkManagerImpl.AttachConnection)referent;
            // Unbinding happens before the connection's own detach. If unbindService throws, for
            // example because the connection is not bound, the connection's detach is not called.
            this.context.unbindService((ServiceConnection)serviceConnection);
            serviceConnection.detach();
        }
    }
}
