/*
 * Controls the SDK background service and the clients attached to it. initialize lets only one
 * manager at a time hold a static token, stores the configuration on the service companion and
 * binds a connection that makes the service initialize itself; terminate undoes this and throws
 * unless called on the manager holding the token. Each attach, allowed only after initialize,
 * binds its own AttachmentConnection, which counts the attachment, switches the service into
 * high-performance mode when asked and passes a handle to the caller's callback. release undoes
 * the counts, and when the service reports being destroyed both counts drop to zero and the
 * callback learns the attachment was lost.
 */
package com.sellaren.stepinside.sdk.internal;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.sellaren.stepinside.sdk.StepInsideSdkHandle;
import com.sellaren.stepinside.sdk.StepInsideSdkManager;
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkLogConfig;

import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultSdkManager implements StepInsideSdkManager {
    private final Context context;
    private final SdkImpl.Configuration configuration;
    /**
     * Identity of this manager in the static currentInstance slot; a new token per manager keeps
     * two managers from comparing equal.
     */
    private final InitToken initToken;
    /**
     * Binding created by initialize; set to null by terminate and when the service disconnects or
     * the binding dies.
     */
    private ManagerServiceConnection serviceConnection;
    /**
     * Attachments whose connection reached onServiceConnected and were not yet released; set to 0
     * when the service is destroyed.
     */
    private final AtomicInteger attachmentCount;
    /**
     * High-performance attachments among those counted; the service leaves that mode when this
     * falls to 0 in release.
     */
    private final AtomicInteger highPerformanceCount;
    private final Intent serviceIntent;
    /**
     * Static, so one lock guards currentInstance across all manager instances.
     */
    private static final Object LOCK = new Object();
    private static InitToken currentInstance;
    public static final Companion COMPANION = new Companion();

    @Override
    public void initialize() {
        // Any token in the slot, including this manager's own, makes initialize throw, so calling
        // it twice without terminate fails.
        synchronized (COMPANION.getLock()) {
            if (COMPANION.getCurrentInstance() != null) {
                throw new IllegalStateException("Another StepInsideSdkManager has already been initialized. Ensure it is terminated before trying to initialize this one.");
            }

            if (!Intrinsics.areEqual(COMPANION.getCurrentInstance(), this.initToken)) {
                // The configuration is stored before bindService is called.
                StepInsideSdkService.Companion.setConfiguration(this.configuration);
                this.serviceConnection = new ManagerServiceConnection();
                // Flag 1 is Context.BIND_AUTO_CREATE, so binding creates the service if it is not
                // running.
                this.context.bindService(this.serviceIntent, (ServiceConnection)this.serviceConnection, 1);
                // The token is stored only after bindService returns; if binding throws, the slot
                // stays empty.
                COMPANION.setCurrentInstance(initToken);
            } else {
                return;
            }
        }
    }

    @Override
    public void terminate() {
        synchronized (COMPANION.getLock()) {
            if (!Intrinsics.areEqual(COMPANION.getCurrentInstance(), this.initToken)) {
                throw new IllegalStateException("This StepInsideSdkManager has not been initialized.");
            }

            ManagerServiceConnection connection = this.serviceConnection;
            if (connection != null) {
                // Unbinding errors are ignored, for example when the connection is no longer
                // registered.
                try {
                    this.context.unbindService((ServiceConnection)connection);
                } catch (Exception ignored) {
                }
            }

            this.serviceConnection = null;
            // After stopService the check below only warns; bound attachment connections keep the
            // service alive until they are unbound.
            this.context.stopService(this.serviceIntent);
            if (this.attachmentCount.get() > 0) {
                SdkLogConfig logger = SdkLogConfig.INSTANCE;
                int priority = Log.WARN;
                if (priority >= logger.getLogLevel() && logger.getLogLevel() != 0) {
                    Log.println(priority, logger.getTag(),
                            "Warning! terminate() called with clients still attached. terminate() will be delayed after all clients have been detached.");
                }
            }

            // Clearing the slot lets another manager, or this one again, call initialize.
            COMPANION.setCurrentInstance(null);
            StepInsideSdkService.Companion.setConfiguration((SdkImpl.Configuration)null);
        }
    }

    @Override
    public void attachHighPerformanceMode(Context context, AttachCallback callback) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.attach(callback, context, true);
    }

    @Override
    public void attachPowerSaveMode(Context context, AttachCallback callback) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.attach(callback, context, false);
    }

    /**
     * attachForeground and attachBackground are aliases for the high-performance and power-save
     * attach methods.
     */
    @Override
    public void attachForeground(Context context, AttachCallback callback) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.attachHighPerformanceMode(context, callback);
    }

    @Override
    public void attachBackground(Context context, AttachCallback callback) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.attachPowerSaveMode(context, callback);
    }

    /**
     * Each call binds a new connection with the caller's context; the counts change only once the
     * service connects.
     */
    private final void attach(AttachCallback callback, Context context, boolean highPerformance) {
        synchronized (COMPANION.getLock()) {
            if (!Intrinsics.areEqual(COMPANION.getCurrentInstance(), this.initToken)) {
                throw new IllegalStateException("Cannot attach to SDK before initialize() has been called");
            } else {
                context.bindService(new Intent(context, StepInsideSdkService.class),
                        (ServiceConnection)(new AttachmentConnection(context, callback, highPerformance)), 1);
            }
        }
    }

    private final void logAttachmentCounts() {
        SdkLogConfig logger = SdkLogConfig.INSTANCE;
        int priority = Log.DEBUG;
        if (priority >= logger.getLogLevel() && logger.getLogLevel() != 0) {
            Log.println(priority, logger.getTag(),
                    "Total number of attachments: " + this.attachmentCount.get() + ". Number of High Performance attachments: " + this.highPerformanceCount.get());
        }
    }

    /**
     * Constructing a manager sets the global SDK log level, even if initialize is never called.
     */
    public DefaultSdkManager(Context applicationContext, SdkImpl.Configuration configuration) {
        super();
        Intrinsics.checkParameterIsNotNull(applicationContext, "applicationContext");
        Intrinsics.checkParameterIsNotNull(configuration, "configuration");
        this.context = applicationContext;
        this.configuration = configuration;
        this.initToken = new InitToken();
        this.attachmentCount = new AtomicInteger(0);
        this.highPerformanceCount = new AtomicInteger(0);
        this.serviceIntent = new Intent(this.context, StepInsideSdkService.class);
        SdkLogConfig.INSTANCE.setLogLevel(this.configuration.getLogLevel());
    }

    /**
     * Identifies the manager that currently holds the SDK initialization.
     */
    public static final class InitToken {
    }

    public final class ManagerServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            Intrinsics.checkParameterIsNotNull(binder, "binder");
            // Works only with the in-process ServiceBinder; any other binder type fails this cast
            // with ClassCastException.
            StepInsideSdkService.ServiceBinder myBinder = (StepInsideSdkService.ServiceBinder)(Object)binder;
            StepInsideSdkService service = myBinder.getService();
            service.ensureInitialized();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            DefaultSdkManager.this.serviceConnection = (ManagerServiceConnection)null;
        }

        /**
         * onBindingDied exists only on newer Android versions, hence the lint suppression instead
         * of a plain override marker.
         */
        @SuppressLint({"Override"})
        public void onBindingDied(ComponentName name) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            DefaultSdkManager.this.serviceConnection = (ManagerServiceConnection)null;
        }
    }

    public final class AttachmentConnection implements ServiceConnection {
        private StepInsideSdkService service;
        private SdkHandleImpl proxy;
        private final Context context;
        private final AttachCallback callback;
        private final boolean highPerformance;

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            Intrinsics.checkParameterIsNotNull(binder, "binder");
            // The attachment is counted before the service is initialized or the callback runs.
            DefaultSdkManager.this.attachmentCount.incrementAndGet();
            this.service = ((StepInsideSdkService.ServiceBinder)(Object)binder).getService();
            StepInsideSdkService currentService = this.service;
            if (currentService == null) {
                Intrinsics.throwUninitializedPropertyAccessException("service");
            }

            currentService.ensureInitialized();
            currentService = this.service;
            if (currentService == null) {
                Intrinsics.throwUninitializedPropertyAccessException("service");
            }

            // When the service is destroyed, this callback resets the counts and tells the client
            // the attachment was lost.
            currentService.addOnDestroyedCallback((Function0)(new Function0() {
                @Override
                public Object invoke() {
                    this.releaseOnDestroyed();
                    return Unit.INSTANCE;
                }

                public final void releaseOnDestroyed() {
                    AttachmentConnection.this.handleServiceDestroyed();
                }
            }));
            // incrementAndGet on a non-negative count is always above 0, so every high-performance
            // attachment calls enterHighPerformanceMode: 0 to 1 enters, 1 to 2 enters again.
            if (this.highPerformance && DefaultSdkManager.this.highPerformanceCount.incrementAndGet() > 0) {
                currentService = this.service;
                if (currentService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("service");
                }

                currentService.enterHighPerformanceMode();
            }

            Context attachContext = this.context;
            StepInsideSdkService attachedService = this.service;
            if (attachedService == null) {
                Intrinsics.throwUninitializedPropertyAccessException("service");
            }

            // The handle gets this connection along with the service and the caller's context.
            this.proxy = new SdkHandleImpl(attachContext, attachedService, this);
            AttachCallback attachCallback = this.callback;
            SdkHandleImpl handle = this.proxy;
            if (handle == null) {
                Intrinsics.throwUninitializedPropertyAccessException("proxy");
            }

            attachCallback.onAttached((StepInsideSdkHandle)handle);
            DefaultSdkManager.this.logAttachmentCounts();
        }

        /**
         * A disconnect only logs; the counts and the handle stay as they are.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            SdkLogConfig logger = SdkLogConfig.INSTANCE;
            int priority = Log.DEBUG;
            if (priority >= logger.getLogLevel() && logger.getLogLevel() != 0) {
                Log.println(priority, logger.getTag(), "AttachmentServiceConnection.onServiceDisconnected");
            }
        }

        public final void release() {
            // Only the last high-performance release exits the mode: with two such attachments the
            // first release goes 2 to 1 and keeps it, the second goes 1 to 0 and exits.
            if (this.highPerformance && DefaultSdkManager.this.highPerformanceCount.decrementAndGet() == 0) {
                StepInsideSdkService currentService = this.service;
                if (currentService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("service");
                }

                currentService.exitHighPerformanceMode();
            }

            DefaultSdkManager.this.attachmentCount.decrementAndGet();
            DefaultSdkManager.this.logAttachmentCounts();
        }

        private final void handleServiceDestroyed() {
            // Counts are reset and the handle released under the static lock; the client callback
            // runs after the lock is let go.
            synchronized (COMPANION.getLock()) {
                if (DefaultSdkManager.this.attachmentCount.get() > 0) {
                    SdkLogConfig logger = SdkLogConfig.INSTANCE;
                    int priority = Log.WARN;
                    if (priority >= logger.getLogLevel() && logger.getLogLevel() != 0) {
                        Log.println(priority, logger.getTag(),
                                "StepInsideSdkService destroyed while there were still active attachments!");
                    }
                }

                DefaultSdkManager.this.attachmentCount.set(0);
                DefaultSdkManager.this.highPerformanceCount.set(0);
                SdkHandleImpl handle = this.proxy;
                if (handle == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("proxy");
                }

                handle.release();
            }

            this.callback.onAttachmentLost();
        }

        public AttachmentConnection(Context context,
                                    AttachCallback callback,
                                    boolean highPerformance) {
            super();
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(callback, "callback");
            this.context = context;
            this.callback = callback;
            this.highPerformance = highPerformance;
        }
    }

    public static final class Companion {
        /**
         * Private accessors over the static lock and token slot; COMPANION is the only instance.
         */
        private final Object getLock() {
            return LOCK;
        }

        private final InitToken getCurrentInstance() {
            return currentInstance;
        }

        private final void setCurrentInstance(InitToken token) {
            currentInstance = token;
        }

        private Companion() {
        }
    }
}
