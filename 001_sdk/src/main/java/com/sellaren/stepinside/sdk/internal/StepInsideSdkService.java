/*
 * Hosts an SdkImpl runtime inside an Android Service and gives bound clients a binder through
 * which they reach the service. ensureRuntimeIsCreated must run before getRuntime is used; the
 * first call builds the runtime from the application context, and later calls keep that runtime.
 * Foreground switches are posted to a handler on the thread that created the service and act only
 * while a runtime exists. onDestroy stops, terminates and drops the runtime.
 */
package com.sellaren.stepinside.sdk.internal;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.sellaren.stepinside.sdk.internal.obfuscated.Intrinsics;
import com.sellaren.stepinside.sdk.internal.obfuscated.Unit;

import java.lang.ref.WeakReference;

public final class StepInsideSdkService extends Service {

    /**
     * Calls Intrinsics.throwNpe instead of returning a value when no runtime has been created yet
     * or after onDestroy has cleared it.
     */
    public final SdkImpl getRuntime() {
        if (_runtime == null) {
            Intrinsics.throwNpe();
        }
        return _runtime;
    }


    @Override
    public IBinder onBind(Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        // The binder holds only a weak reference, so a client that keeps the binder does not keep
        // a destroyed service alive.
        return (IBinder) new ServiceBinder(new WeakReference((StepInsideSdkService) this));
    }


    @Override
    public void onDestroy() {
        if (_runtime != null) {
            _runtime.stop();
        }

        if (_runtime != null) {
            _runtime.terminate();
        }

        // With the field cleared, foreground switches posted later do nothing.
        _runtime = (SdkImpl) null;
        super.onDestroy();
    }


    public final void ensureRuntimeIsCreated(SdkImpl.Configuration configuration) {
        Intrinsics.checkParameterIsNotNull(configuration, "configuration");
        synchronized (this) {

            // Checked under the lock so two concurrent callers cannot build two runtimes; once one
            // exists, a later configuration is ignored.
            if (_runtime == null) {
                Context applicationContext = getApplicationContext();
                Intrinsics.checkExpressionValueIsNotNull(applicationContext, "this.applicationContext");
                _runtime = new SdkImpl(applicationContext, configuration);
            }

            Unit unit = Unit.INSTANCE;
        }
    }


    public final void enterForegroundMode() {
        handler.post((Runnable) new Runnable() {
            public final void run() {
                if (_runtime != null) {
                    _runtime.enterForeground();
                }
            }
        });
    }


    public final void exitForegroundMode() {
        handler.post((Runnable) new Runnable() {
            public final void run() {
                if (_runtime != null) {
                    _runtime.exitForeground();
                }
            }
        });
    }

    /**
     * Android constructs services on the main thread, so this handler and the foreground switches
     * posted to it run there.
     */
    private final Handler handler = new Handler();
    private  SdkImpl _runtime;

    public static final class ServiceBinder extends Binder {


        public final StepInsideSdkService getService() {
            Object service = serviceRef.get();
            if (service == null) {
                Intrinsics.throwNpe();
            }

            return (StepInsideSdkService)service;
        }

        private final WeakReference<StepInsideSdkService> serviceRef;

        public ServiceBinder(WeakReference<StepInsideSdkService> stepInsideSdkService) {
            super();

            Intrinsics.checkParameterIsNotNull(stepInsideSdkService, "stepInsideSdkService");
            this.serviceRef = stepInsideSdkService;
        }
    }
}
