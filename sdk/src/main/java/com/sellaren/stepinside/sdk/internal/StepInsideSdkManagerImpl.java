/*
 * Manages the SDK's background service for the whole process, with at most one manager registered
 * at a time in a static field guarded by a static lock. initialize() starts StepInsideSdkService
 * and registers this manager, and terminate() stops the service and clears the registration. Each
 * attach call binds the service through a new AttachConnection, which is allowed only while this
 * manager is registered. The connection counts attachments, switches the service into
 * high-performance mode for foreground clients, and hands the caller a StepInsideSdkImpl holding
 * weak references to the service and the connection. detach() undoes the counts and leaves
 * high-performance mode when the last foreground client goes.
 */
package com.sellaren.stepinside.sdk.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.sellaren.stepinside.sdk.StepInsideSdkHandle;
import com.sellaren.stepinside.sdk.StepInsideSdkManager;
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkLogConfig;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StepInsideSdkManagerImpl implements StepInsideSdkManager {
	/**
	 * initialize, terminate and bindService hold this lock while they read or change instance.
	 */
	private static final Object lock;
	/**
	 * The registered manager, or null. initialize sets it and terminate clears it.
	 */
	private static StepInsideSdkManagerImpl instance;
	private final Context applicationContext;
	private final SdkImpl.Configuration configuration;
	/**
	 * Counts live attachments across both modes. It is incremented in onServiceConnected, not when
	 * binding is requested.
	 */
	private final AtomicInteger attachmentCount;
	/**
	 * Counts foreground attachments only; high-performance mode is left when this drops to zero.
	 */
	private final AtomicInteger foregroundAttachmentCount;
	public static final StepInsideSdkManagerImpl.Companion companion = new Companion(null);

	@Override
	public void initialize() {
		synchronized (Companion.getLock(StepInsideSdkManagerImpl.companion)) {
			// Fails if any manager is registered, including this one, so a second initialize() on
			// the same object throws until terminate() has run.
			if (Companion.getInstance(StepInsideSdkManagerImpl.companion) == null) {
				// With instance null, the two are never equal, so this branch always runs.
				if (!Intrinsics.areEqual(
						Companion.getInstance(
								StepInsideSdkManagerImpl.companion
						),
						this
				)) {
					// Uses the stored application context, while bindings use each caller's own
					// context.
					this.applicationContext.startService(new Intent(this.applicationContext, StepInsideSdkService.class));
					Companion.setInstance(
							StepInsideSdkManagerImpl.companion,
							this
					);
					Unit unit = Unit.INSTANCE;
					return;
				}
			} else {
				throw new IllegalStateException("Another StepInsideSdkManager has already been initialized. Ensure it is terminated before trying to initialize this one.");
			}
		}
	}

	@Override
	public void terminate() {
		synchronized (Companion.getLock(StepInsideSdkManagerImpl.companion)) {
			// Only the registered manager may terminate, so a second terminate() throws.
			if (!Intrinsics.areEqual(
					Companion.getInstance(
							StepInsideSdkManagerImpl.companion
					),
					this
			)) {
				throw new IllegalStateException("This StepInsideSdkManager has not been initialized.");
			}
			// Android does not destroy a service that still has BIND_AUTO_CREATE bindings, which
			// is why the warning below speaks of a delay. The registration is cleared regardless.
			this.applicationContext.stopService(new Intent(this.applicationContext, StepInsideSdkService.class));
			if (this.attachmentCount.get() > 0) {
				final SdkLogConfig sdkLogConfig = SdkLogConfig.INSTANCE;
				final Object o = null;
				if (Log.WARN >= sdkLogConfig.getLogLevel() && sdkLogConfig.getLogLevel() != 0) {
					final String tag = sdkLogConfig.getTag();
					String logMessage = "Warning! terminate() called with clients still attached. terminate() will be delayed after all clients have been detached.";
					Log.println(Log.WARN, tag, logMessage);
				}
			}
			Companion.setInstance(
					StepInsideSdkManagerImpl.companion,
					null
			);
			Unit unit = Unit.INSTANCE;
			return;
		}
	}

	@Override
	public void attachHighPerformanceMode(final Context context, final StepInsideSdkManager.AttachCallback attachCallback) {
		// High-performance mode is the foreground attach, and power-save mode below is the
		// background one.
		attachForeground(context, attachCallback);
	}

	@Override
	public void attachPowerSaveMode(final Context context, final StepInsideSdkManager.AttachCallback attachCallback) {
		attachBackground(context, attachCallback);
	}

	@Override
	public void attachForeground(final Context context, final StepInsideSdkManager.AttachCallback attachCallback) {
		Intrinsics.checkParameterIsNotNull(context, "context");
		Intrinsics.checkParameterIsNotNull(attachCallback, "callback");
		bindService(attachCallback, context, true);
	}

	@Override
	public void attachBackground(final Context context, final StepInsideSdkManager.AttachCallback attachCallback) {
		Intrinsics.checkParameterIsNotNull(context, "context");
		Intrinsics.checkParameterIsNotNull(attachCallback, "callback");
		bindService(attachCallback, context, false);
	}

	/**
	 * The boolean records whether the attachment is foreground. Binding uses the caller's context
	 * and flag 1, Context.BIND_AUTO_CREATE, so it creates the service if needed. The counts change
	 * only once the connection arrives.
	 */
	private final void bindService(final StepInsideSdkManager.AttachCallback attachCallback, final Context context, final boolean b) {
		synchronized (Companion.getLock(StepInsideSdkManagerImpl.companion)) {
			if (Intrinsics.areEqual(
					Companion.getInstance(
							StepInsideSdkManagerImpl.companion
					),
					this
			)) {
				context.bindService(new Intent(context, StepInsideSdkService.class), (ServiceConnection)new AttachConnection(context, attachCallback, b), 1);
				return;
			}
			// Reached when no manager, or a different one, is registered.
			throw new IllegalStateException("Cannot attach to SDK before initialize() has been called");
		}
	}

	/**
	 * For example, with level Log.VERBOSE the counts are logged because Log.DEBUG is at or above
	 * it; with Log.INFO they are not.
	 */
	private final void logAttachmentCounts() {
		SdkLogConfig sdkLogConfig = SdkLogConfig.INSTANCE;
		// Level 0 suppresses it.
		if ((Log.DEBUG >= sdkLogConfig.getLogLevel()) && (sdkLogConfig.getLogLevel() != 0)) {
			String message = "Total number of attachments: " + this.attachmentCount.get()
					+ ". Number of foreground attachments: " + this.foregroundAttachmentCount.get();
			Log.println(Log.DEBUG, sdkLogConfig.getTag(), message);
		}
	}

	public StepInsideSdkManagerImpl(final Context applicationContext, final SdkImpl.Configuration configuration) {
		Intrinsics.checkParameterIsNotNull(applicationContext, "applicationContext");
		Intrinsics.checkParameterIsNotNull(configuration, "configuration");
		this.applicationContext = applicationContext;
		this.configuration = configuration;
		this.attachmentCount = new AtomicInteger(0);
		this.foregroundAttachmentCount = new AtomicInteger(0);
		// Sets the process-wide log level as soon as a manager is constructed, before initialize()
		// and even if it is never called.
		SdkLogConfig.INSTANCE.setLogLevel(this.configuration.getLogLevel());
	}

	/**
	 * These static accessors let the inner AttachConnection reach this manager's private counters
	 * and configuration.
	 */
	public static final AtomicInteger getAttachmentCount(final StepInsideSdkManagerImpl stepInsideSdkManagerImpl) {
		return stepInsideSdkManagerImpl.attachmentCount;
	}

	public static final SdkImpl.Configuration getConfiguration(final StepInsideSdkManagerImpl stepInsideSdkManagerImpl) {
		return stepInsideSdkManagerImpl.configuration;
	}

	public static final AtomicInteger getForegroundAttachmentCount(final StepInsideSdkManagerImpl stepInsideSdkManagerImpl) {
		return stepInsideSdkManagerImpl.foregroundAttachmentCount;
	}

	public static final void logAttachmentCountsOf(final StepInsideSdkManagerImpl stepInsideSdkManagerImpl) {
		stepInsideSdkManagerImpl.logAttachmentCounts();
	}

	static {
		lock = (Object)new Object();
	}

	public static final Object getLock() {
		return StepInsideSdkManagerImpl.lock;
	}

	public static final StepInsideSdkManagerImpl getInstance() {
		return StepInsideSdkManagerImpl.instance;
	}

	public static final void setInstance(final StepInsideSdkManagerImpl instance) {
		StepInsideSdkManagerImpl.instance = instance;
	}

	/**
	 * One connection exists per attach call. It holds the caller's context and mode, and once
	 * connected, the bound service.
	 */
	public final class AttachConnection implements ServiceConnection {
		private final Context context;
		private final StepInsideSdkManager.AttachCallback callback;
		private final boolean foreground;
		/**
		 * Null until onServiceConnected; the checks below throw
		 * UninitializedPropertyAccessException if it is read earlier.
		 */
		private StepInsideSdkService service;

		public void onServiceConnected(final ComponentName componentName, final IBinder binder) {
			StepInsideSdkService service;
			Intrinsics.checkParameterIsNotNull(componentName, "name");
			Intrinsics.checkParameterIsNotNull(binder, "binder");
			// The total count rises before the service is touched, so it includes this client even
			// if a later step throws.
			StepInsideSdkManagerImpl.getAttachmentCount(
					StepInsideSdkManagerImpl.this
			).incrementAndGet();
			// The binder must be the service's own ServiceBinder; any other binder fails this
			// cast.
			this.service = ((StepInsideSdkService.ServiceBinder)binder).getService();
			service = this.service;
			if (service == null) {
				Intrinsics.throwUninitializedPropertyAccessException("service");
			}
			// The manager's configuration is placed on the service before ensureInitialized()
			// runs.
			StepInsideSdkService.Companion.setConfiguration(StepInsideSdkManagerImpl.getConfiguration(StepInsideSdkManagerImpl.this));
			service.ensureInitialized();
			// incrementAndGet() > 0 holds after any increment from a non-negative count, so
			// enterHighPerformanceMode() is called on every foreground attach, not just the first.
			// For example, two foreground attaches call it twice.
			if (this.foreground && StepInsideSdkManagerImpl.getForegroundAttachmentCount(StepInsideSdkManagerImpl.this).incrementAndGet() > 0) {
				service = this.service;
				if (service == null) {
					Intrinsics.throwUninitializedPropertyAccessException("service");
				}
				service.enterHighPerformanceMode();
			}
			service = this.service;
			if (service == null) {
				Intrinsics.throwUninitializedPropertyAccessException("service");
			}
			// The handle keeps only weak references to the service and this connection, so it does
			// not keep them reachable.
			this.callback.onAttached((StepInsideSdkHandle)new StepInsideSdkImpl(this.context, new WeakReference<StepInsideSdkService>(service), new WeakReference<AttachConnection>(this)));
			logAttachmentCountsOf(StepInsideSdkManagerImpl.this);
		}

		public void onServiceDisconnected(final ComponentName componentName) {
			// Only validates the name; the attachment counts are left unchanged on disconnection.
			Intrinsics.checkParameterIsNotNull(componentName, "name");
		}

		public final void detach() {
			StepInsideSdkService service;
			// For example, with two foreground attachments, the first detach brings the count to 1
			// and stays in high-performance mode, and the second brings it to 0 and exits.
			// Background connections skip this block.
			if (this.foreground && StepInsideSdkManagerImpl.getForegroundAttachmentCount(StepInsideSdkManagerImpl.this).decrementAndGet() == 0) {
				service = this.service;
				if (service == null) {
					Intrinsics.throwUninitializedPropertyAccessException("service");
				}
				service.exitHighPerformanceMode();
			}
			// The total count drops on every detach, whatever the mode.
			StepInsideSdkManagerImpl.getAttachmentCount(
					StepInsideSdkManagerImpl.this
			).decrementAndGet();
			logAttachmentCountsOf(
					StepInsideSdkManagerImpl.this
			);
		}

		public AttachConnection(final Context context, final StepInsideSdkManager.AttachCallback attachCallback, final boolean foreground) {
			Intrinsics.checkParameterIsNotNull(context, "context");
			Intrinsics.checkParameterIsNotNull(attachCallback, "callback");
			this.context = context;
			this.callback = attachCallback;
			this.foreground = foreground;
		}
	}

	/**
	 * Static wrappers through which the outer class reads the lock and reads or writes the
	 * registered instance.
	 */
	public static final class Companion {
		private final Object readLock() {
			return StepInsideSdkManagerImpl.getLock();
		}

		private final StepInsideSdkManagerImpl readInstance() {
			return StepInsideSdkManagerImpl.getInstance();
		}

		private final void writeInstance(final StepInsideSdkManagerImpl stepInsideSdkManagerImpl) {
			StepInsideSdkManagerImpl.setInstance(stepInsideSdkManagerImpl);
		}

		private Companion() {
		}

		public static final Object getLock(final Companion companion) {
			return companion.readLock();
		}

		public static final StepInsideSdkManagerImpl getInstance(final Companion companion) {
			return companion.readInstance();
		}

		public static final void setInstance(final Companion companion, final StepInsideSdkManagerImpl stepInsideSdkManagerImpl) {
			companion.writeInstance(stepInsideSdkManagerImpl);
		}

		public Companion(final DefaultConstructorMarker marker) {
			this();
		}
	}
}
