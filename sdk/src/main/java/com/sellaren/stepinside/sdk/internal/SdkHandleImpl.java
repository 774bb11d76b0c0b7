/*
 * Gives callers a handle onto a bound StepInsideSdkService, forwarding start, stop and the API
 * accessors to the runtime the service holds. Each forwarding method takes the same lock and
 * reaches the runtime through getRuntime, which throws IllegalStateException once the service
 * reference is cleared. detach unbinds and then clears the references, while release clears them
 * without unbinding. After either call, the forwarding methods throw.
 */
package com.sellaren.stepinside.sdk.internal;

import android.content.Context;
import android.content.ServiceConnection;
import android.util.Log;

import com.sellaren.stepinside.sdk.GeoMessengerApi;
import com.sellaren.stepinside.sdk.PositioningApi;
import com.sellaren.stepinside.sdk.StepInsideSdk;
import com.sellaren.stepinside.sdk.StepInsideSdkHandle;
import com.sellaren.stepinside.sdk.Subscription;
import com.sellaren.stepinside.sdk.WayfindingApi;
import com.sellaren.stepinside.sdk.internal.obfuscated.InternalSdkHandle;
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkLogConfig;
import kotlin.jvm.internal.Intrinsics;

/** Implementation of {@link StepInsideSdkHandle} backed by a bound {@link StepInsideSdkService}. */
public final class SdkHandleImpl implements StepInsideSdk, StepInsideSdkHandle, InternalSdkHandle {
    private final Context context;
    /**
     * Private monitor guarding service and binding, so a detach cannot clear them while another
     * call is using the runtime.
     */
    private final Object lock;
    /**
     * Null once detached or released, which is the state getRuntime checks.
     */
    private StepInsideSdkService service;
    /**
     * Connection handed to unbindService on detach, after release is called on it.
     */
    private DefaultSdkManager.AttachmentConnection binding;

    public SdkHandleImpl(final Context context,
                         final StepInsideSdkService service,
                         final DefaultSdkManager.AttachmentConnection binding) {
        Intrinsics.checkParameterIsNotNull(context, "context");

        this.context = context;
        this.service = service;
        this.binding = binding;
        this.lock = new Object();
    }

    private SdkImpl getRuntime() {
        if (service == null) {
            throw new IllegalStateException("This handle has already been detached!");
        }
        return service.getRuntime();
    }

    @Override
    public void start() {
        synchronized (lock) {
            getRuntime().start();
        }
    }

    @Override
    public void startInForeground() {
        synchronized (lock) {
            // The runtime starts before the service is promoted to foreground, so a start that
            // throws leaves the service in the background.
            getRuntime().start();
            if (service != null) {
                service.startForeground();
            }
        }
    }

    @Override
    public void stop() {
        synchronized (lock) {
            getRuntime().stop();
            // Also demotes the service from foreground, undoing startInForeground; it is called
            // after a plain start as well.
            if (service != null) {
                service.stopForeground();
            }
        }
    }

    @Override
    public PositioningApi positioning() {
        synchronized (lock) {
            return getRuntime().positioning();
        }
    }

    @Override
    public GeoMessengerApi geoMessenger() {
        synchronized (lock) {
            return getRuntime().geoMessenger();
        }
    }

    @Override
    public WayfindingApi wayfinding() {
        synchronized (lock) {
            return getRuntime().wayfinding();
        }
    }

    @Override
    public Subscription addStatusListener(final StatusListener statusListener) {
        synchronized (lock) {
            return getRuntime().addStatusListener(statusListener);
        }
    }

    @Override
    public void detach() {
        synchronized (lock) {
            try {
                if (binding != null) {
                    binding.release();
                }

                // A failure in release or in the unbind is logged rather than thrown, and the
                // references are cleared either way.
                context.unbindService((ServiceConnection) binding);
            } catch (Exception e) {
                SdkLogConfig logger = SdkLogConfig.INSTANCE;
                int priority = Log.ERROR;
                // Logs only when ERROR is at or above the configured level and that level is
                // non-zero, so a level of 0 silences this message.
                if (priority >= logger.getLogLevel() && logger.getLogLevel() != 0) {
                    Log.println(priority, logger.getTag(), "Unable to unbind from service: " + e);
                }
            }
            clearReferences();
        }
    }

    /** Drops the service and binding references without unbinding. */
    public final void release() {
        clearReferences();
    }

    private void clearReferences() {
        // Re-entering the lock from detach works because Java monitors are reentrant.
        synchronized (lock) {
            service = null;
            binding = null;
        }
    }
}
