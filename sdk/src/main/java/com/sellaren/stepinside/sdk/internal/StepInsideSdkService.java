/*
 * Android Service that owns one SdkImpl runtime and can promote itself to a foreground service.
 * The static configuration, set through Companion before the service is created, supplies both the
 * notification read in onCreate and the settings ensureInitialized uses to build the runtime, so
 * getRuntime only succeeds between ensureInitialized and onDestroy. Mode changes and foreground
 * start and stop are posted to a Handler bound to the looper of the thread that created the
 * service. Bound clients reach the instance through ServiceBinder, and registered callbacks run on
 * destroy before the runtime is stopped and terminated.
 */
package com.sellaren.stepinside.sdk.internal;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.sellaren.stepinside.sdk.internal.obfuscated.SdkLogConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Service hosting the StepInside SDK runtime, optionally running as a foreground service.
 */
public final class StepInsideSdkService extends Service {

    /**
     * Configuration used to create the runtime and the foreground notification.
     */
    private static SdkImpl.Configuration configuration;

    /**
     * Synchronized so addOnDestroyedCallback may be called from any thread while onDestroy
     * snapshots the list.
     */
    private final List<Function0<Unit>> onDestroyedCallbacks = Collections.synchronizedList(new ArrayList<Function0<Unit>>());
    private final Handler handler = new Handler();
    private boolean removeForegroundNotificationOnStop = true;

    private Notification foregroundNotification;
    private Integer foregroundNotificationId;
    /**
     * Set inside posted tasks by startForeground and stopForeground and read by onStartCommand to
     * decide whether to promote the service.
     */
    private boolean shouldRunAsForegroundService;
    private SdkImpl _runtime;

    @Override
    public void onCreate() {
        // Debug log, skipped when logging is disabled (level 0)
        SdkLogConfig logger = SdkLogConfig.INSTANCE;
        if (Log.DEBUG >= logger.getLogLevel() && logger.getLogLevel() != 0) {
            Log.println(Log.DEBUG, logger.getTag(), "StepInsideSdkService created");
        }
        // Copied once per service instance, so a configuration set after onCreate does not change
        // the notification used here; with no configuration both stay null and startForeground()
        // throws.
        foregroundNotification = configuration != null ? configuration.getForegroundNotification() : null;
        foregroundNotificationId = configuration != null ? configuration.getForegroundNotificationId() : null;
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        SdkLogConfig logger = SdkLogConfig.INSTANCE;
        if (Log.DEBUG >= logger.getLogLevel() && logger.getLogLevel() != 0) {
            Log.println(Log.DEBUG, logger.getTag(), "StepInsideSdkService destroyed");
        }
        // Callbacks run before the runtime is stopped, so they can still reach it. The list is
        // copied and cleared under its lock before they run.
        List<Function0<Unit>> callbacks;
        synchronized (onDestroyedCallbacks) {
            callbacks = new ArrayList<Function0<Unit>>(onDestroyedCallbacks);
            onDestroyedCallbacks.clear();
        }
        for (Function0<Unit> onDestroyedCallback : callbacks) {
            onDestroyedCallback.invoke();
        }

        // Stop runs before terminate, and the field is cleared afterwards so later getRuntime
        // calls throw instead of returning a terminated runtime.
        if (_runtime != null) {
            _runtime.stop();
        }
        if (_runtime != null) {
            _runtime.terminate();
        }
        _runtime = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reached through the startService call posted by startForeground(); the boxed id is
        // unboxed here, which relies on the null check done there.
        if (shouldRunAsForegroundService) {
            startForeground(foregroundNotificationId, foregroundNotification);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder per bind, each holding a direct reference to this service, so clients in
        // the same process call getService to reach the runtime.
        return new ServiceBinder(this);
    }

    public final SdkImpl getRuntime() {
        SdkImpl runtime = _runtime;
        if (runtime != null) {
            return runtime;
        }
        throw new IllegalStateException("The " + getClass().getSimpleName() + " has already been destroyed.");
    }

    public final void ensureInitialized() {
        // Locking on the service makes concurrent first calls build a single SdkImpl; later calls
        // leave the existing runtime untouched.
        synchronized (this) {
            if (_runtime == null) {
                _runtime = new SdkImpl(getApplicationContext(), configuration);
            }
        }
    }

    public final void enterHighPerformanceMode() {
        // Posted rather than run directly, and the null check is made when the task runs, so a
        // mode change queued before onDestroy is dropped.
        handler.post(new Runnable() {
            @Override
            public final void run() {
                if (_runtime != null) {
                    _runtime.enterForeground();
                }
            }
        });
    }

    public final void exitHighPerformanceMode() {
        handler.post(new Runnable() {
            @Override
            public final void run() {
                if (_runtime != null) {
                    _runtime.exitForeground();
                }
            }
        });
    }

    public final void startForeground() {
        // Checked on the caller's thread before posting, so a missing notification fails
        // immediately rather than inside the handler task.
        if (foregroundNotification == null || foregroundNotificationId == null) {
            throw new IllegalStateException("No foreground notification has been configured!");
        }

        handler.post(new Runnable() {
            @Override
            public final void run() {
                shouldRunAsForegroundService = true;

                Intent intent = new Intent(getApplicationContext(), StepInsideSdkService.class);
                // From Android O a service started with startForegroundService must call
                // startForeground soon after, which onStartCommand does because the flag is
                // already set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            }
        });
    }

    public final void stopForeground() {
        handler.post(new Runnable() {
            @Override
            public final void run() {
                shouldRunAsForegroundService = false;
                // The flag is cleared first so a later onStartCommand does not promote again;
                // stopSelf then asks the service to stop.
                stopForeground(removeForegroundNotificationOnStop);
                stopSelf();
            }
        });
    }

    public final void addOnDestroyedCallback(Function0<Unit> callback) {
        onDestroyedCallbacks.add(callback);
    }

    public static final class ServiceBinder extends Binder {
        private final StepInsideSdkService service;

        public final StepInsideSdkService getService() {
            return this.service;
        }

        public ServiceBinder(StepInsideSdkService stepInsideSdkService) {
            super();
            this.service = stepInsideSdkService;
        }
    }

    public static final class Companion {
        public final SdkImpl.Configuration getConfiguration() {
            return StepInsideSdkService.configuration;
        }

        public final void setConfiguration(SdkImpl.Configuration configuration) {
            StepInsideSdkService.configuration = configuration;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final StepInsideSdkService.Companion Companion = new StepInsideSdkService.Companion((DefaultConstructorMarker) null);
}
