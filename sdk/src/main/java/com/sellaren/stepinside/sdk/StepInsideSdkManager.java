package com.sellaren.stepinside.sdk;

import android.app.Notification;
import android.content.Context;
import android.support.annotation.NonNull;

import com.sellaren.stepinside.sdk.internal.DefaultSdkManager;
import com.sellaren.stepinside.sdk.internal.SdkImpl;
import com.sellaren.stepinside.sdk.mocking.MockPositioningProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * SDK manager, used to initialize, configure and create {@link StepInsideSdk} instances.
 *
 * <p>Use {@link Builder} to configure and create a {@link StepInsideSdkManager} instance.
 */
public interface StepInsideSdkManager {

    /**
     * Initialize the SDK manager before attaching the SDK.
     *
     * <p>Once initialized, attach your SDK using one of the <code>attach...</code> methods.
     *
     * @see #attachHighPerformanceMode(Context, AttachCallback)
     * @see #attachPowerSaveMode(Context, AttachCallback)
     */
    void initialize();

    /**
     * Terminate the SDK and clean up any associated resources.
     */
    void terminate();

    /**
     * Attach a StepInsideSdk instance in high performance mode.
     *
     * @param context  context to attach with
     * @param callback callback to be notified when an SDK instance has been attached
     */
    void attachHighPerformanceMode(@NonNull Context context, @NonNull AttachCallback callback);

    /**
     * Attach a StepInsideSdk instance in the foreground.
     *
     * @param context  context to attach with
     * @param callback callback to be notified when an SDK instance has been attached
     * @deprecated use {@link #attachHighPerformanceMode(Context, AttachCallback)}
     */
    @Deprecated
    void attachForeground(@NonNull Context context, @NonNull AttachCallback callback);

    /**
     * Attach a StepInsideSdk instance in power save mode.
     *
     * @param context  context to attach with
     * @param callback callback to be notified when an SDK instance has been attached
     */
    void attachPowerSaveMode(@NonNull Context context, @NonNull AttachCallback callback);

    /**
     * Attach a StepInsideSdk instance in the background.
     *
     * @param context  context to attach with
     * @param callback callback to be notified when an SDK instance has been attached
     * @deprecated use {@link #attachPowerSaveMode(Context, AttachCallback)}
     */
    @Deprecated
    void attachBackground(@NonNull Context context, @NonNull AttachCallback callback);

    /**
     * Builder class used to configure and create {@link StepInsideSdkManager} instances.
     */
    class Builder {
        /**
         * Kept as given; only its application context reaches the manager, in build().
         */
        private Context context;
        /**
         * Created up front so each with... call writes into it. A later call for the same setting
         * replaces the earlier value.
         */
        private SdkImpl.Configuration configuration = new SdkImpl.Configuration();

        /**
         * Construct a new StepInsideSdkManager builder.
         *
         * @param context context whose application context will be used by the manager
         */
        public Builder(@NonNull Context context) {
            this.context = context;
        }

        /**
         * Supply an API key, which is required unless a mock positioning provider is used.
         *
         * @param apiKey api key to be used with StepInside
         * @return the same builder, for chaining
         */
        @NonNull
        public Builder withApiKey(@NonNull ApiKey apiKey) {
            configuration.setApiKey(apiKey);
            return this;
        }

        /**
         * Supply a single map key, which is required unless a mock positioning provider is used.
         *
         * @param mapKey map key to be used with StepInside
         * @return the same builder, for chaining
         */
        @NonNull
        public Builder withMapKey(@NonNull MapKey mapKey) {
            // Replaces any list set before; the single key becomes a one-element immutable list.
            configuration.setMapKeys(Collections.singletonList(mapKey));
            return this;
        }

        /**
         * Supply a list of map keys, which is required unless a mock positioning provider is used.
         *
         * @param mapKeys list of map keys to be used with StepInside
         * @return the same builder, for chaining
         */
        @NonNull
        public Builder withMapKeys(@NonNull List<MapKey> mapKeys) {
            configuration.setMapKeys(mapKeys);
            return this;
        }

        /**
         * Supply a list of map keys, which is required unless a mock positioning provider is used.
         *
         * @param mapKeys a list of map keys to be used with StepInside
         * @return the same builder, for chaining
         */
        @NonNull
        public Builder withMapKeys(@NonNull MapKey... mapKeys) {
            // Arrays.asList gives a fixed-size list backed by the array, so later writes to the
            // array are seen through the list.
            return withMapKeys(Arrays.asList(mapKeys));
        }

        /**
         * Enable the geo messenger.
         *
         * @return the same builder, for chaining
         */
        @NonNull
        public Builder enableGeoMessenger() {
            configuration.setEnableGeoMessenger(true);
            return this;
        }

        /**
         * Enable native positioning fallback.
         *
         * <p>To customize the timeout, use {@link #withNativePositioningFallback(long)} instead.
         *
         * @return the same builder, for chaining
         */
        @NonNull
        public Builder withNativePositioningFallback() {
            // Only the flag is set; the timeout keeps whatever value the configuration already
            // holds.
            configuration.setUseAndroidFallback(true);
            return this;
        }

        /**
         * Enable native positioning fallback with a custom timeout.
         *
         * @param timeoutMillis timeout before falling back to native positioning
         * @return the same builder, for chaining
         */
        @NonNull
        public Builder withNativePositioningFallback(long timeoutMillis) {
            // Sets the flag as well, so this one call is enough to enable the fallback.
            configuration.setUseAndroidFallback(true);
            configuration.setNativePositioningFallbackTimeout(timeoutMillis);
            return this;
        }

        /**
         * Configure the StepInside SDK to use a mocked positioning provider.
         *
         * <p>When a mock positioning provider has been used, there is no need to provide
         * API and map keys.
         *
         * @param positioningProvider mock positioning provider that will be used instead
         *                            of the StepInside SDK default positioning provider
         * @return the same builder, for chaining
         */
        @NonNull
        public Builder withMockPositioningProvider(@NonNull MockPositioningProvider positioningProvider) {
            // A mock provider lifts the key requirement in validateConfiguration, but it cannot be
            // combined with native fallback.
            configuration.setMockPositioningProvider(positioningProvider);
            return this;
        }

        /**
         * Configure the log level used by the StepInside SDK. The levels used are the constants
         * defined in {@link android.util.Log}.
         *
         * @param logLevel the log levels used by the SDK
         * @return the same builder, for chaining
         */
        @NonNull
        public Builder withLogLevel(int logLevel) {
            configuration.setLogLevel(logLevel);
            return this;
        }

        /**
         * Configure a foreground notification to be used when the StepInside SDK is running
         * as a foreground service. This needs to be configured if you intend to use
         * {@link StepInsideSdk#startInForeground()}.
         *
         * @param id the id to use for the notification
         * @param notification the notification to use
         * @return the same builder, for chaining
         */
        @NonNull
        public Builder withForegroundNotification(int id, @NonNull Notification notification) {
            // Id and notification are set together. StepInsideSdkService.startForeground throws
            // unless its configuration holds both.
            configuration.setForegroundNotificationId(id);
            configuration.setForegroundNotification(notification);
            return this;
        }

        /**
         * Build a new StepInsideSdkManager of the configuration that has been set on this builder.
         *
         * @return the new stepInsideSdkManager instance
         * @throws IllegalStateException if no mock positioning provider has been configured and
         *                               no API or map keys have been configured
         * @throws IllegalStateException if use of a mock positioning provider is combined with
         *                               native positioning fallback
         */
        @NonNull
        public StepInsideSdkManager build() {
            // Validation runs first, so a bad configuration throws before any manager is created.
            validateConfiguration();
            // The application context is used so the manager does not keep an Activity or other
            // short-lived context alive.
            return new DefaultSdkManager(context.getApplicationContext(), configuration);
        }

        /**
         * Without a mock provider, an API key and at least one map key are required. With a mock
         * provider, native fallback is not allowed. Keys set alongside a mock provider are
         * accepted.
         */
        private void validateConfiguration() {
            if (configuration.getMockPositioningProvider() == null) {
                if (configuration.getApiKey() == null) {
                    throw new IllegalStateException("Must use withApiKey(...) before build!");
                }
                // An empty list fails here, e.g. after withMapKeys() with no arguments.
                if (configuration.getMapKeys().isEmpty()) {
                    throw new IllegalStateException("Must use withMapKey(...) or withMapKeys(...) before build!");
                }
            }
            // Checked regardless of keys, so this fails even when API and map keys are present.
            if (configuration.getUseAndroidFallback() && configuration.getMockPositioningProvider() != null) {
                throw new IllegalStateException("Cannot configure native positioning fallback and mock positioning at the same time!");
            }
        }
    }

    /**
     * Base class for attach callbacks, notified when a StepInsideSdk instance has been attached.
     */
    abstract class AttachCallback {

        /**
         * Called when a StepInsideSdk instance has been attached.
         *
         * @param stepInsideSdk handle to the attached StepInsideSdk instance.
         */
        public void onAttached(@NonNull StepInsideSdkHandle stepInsideSdk) {
        }

        /**
         * Called when a StepInsideSdk instance is no longer attached.
         */
        public void onAttachmentLost() {
        }
    }
}
