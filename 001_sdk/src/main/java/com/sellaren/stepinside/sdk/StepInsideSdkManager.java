/*
 * Declares the SDK manager's lifecycle and attach operations, plus a builder that gathers settings
 * into one SdkImpl.Configuration and passes it, with the application context, to
 * StepInsideSdkManagerImpl. Each with or enable method writes into that shared configuration and
 * returns the same builder, so calls can be chained, and a later call overwrites an earlier one
 * for the same setting. build() validates the configuration first and throws IllegalStateException
 * when required keys are missing or positioning options conflict.
 */
package com.sellaren.stepinside.sdk;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sellaren.stepinside.sdk.internal.StepInsideSdkManagerImpl;
import com.sellaren.stepinside.sdk.internal.SdkImpl;
import com.sellaren.stepinside.sdk.mocking.MockPositioningProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Responsible for managing the StepInsideSdk.
 */
public interface StepInsideSdkManager {

    /**
     * Terminates the whole SDK.
     */
    void terminate();

    /**
     * Initializes the SDK.
     */
    void initialize();

    /**
     * Tries to attach to StepInsideSdk.
     */
    void attachForeground(@NonNull Context context, @NonNull AttachCallback callback);

    /**
     * Tries to attach to StepInsideSdk.
     */
    void attachBackground(@NonNull Context context, @NonNull AttachCallback callback);

    /**
     * Callback class passed when requesting attached StepInsideSdk.
     */
    abstract class AttachCallback {

        /**
         * Called when a {@link StepInsideSdkHandle} is attached and ready to be used.
         */
        public void onAttached(@NonNull StepInsideSdkHandle stepInsideSdkHandle) {
        }

    }

    /**
     * Used to build a {@link StepInsideSdkManager}.
     * SDK-configuration can be set here and the builder then creates the SDK with a call to build().
     */
    class Builder {
        private Context context;
        /**
         * The setters write into this object, and build() passes this same object to the manager.
         */
        private SdkImpl.Configuration configuration = new SdkImpl.Configuration();

        public Builder(@NonNull Context context) {
            this.context = context;
		}

		@NonNull
		public Builder withApiKey(@NonNull ApiKey apiKey) {
            configuration.setApiKey(apiKey);
			return this;
        }

        @NonNull
        public Builder withMapKey(@NonNull MapKey mapKey) {
            // Replaces the whole map key list with a one-element list, so keys set earlier through
            // withMapKeys are discarded.
            configuration.setMapKeys(Collections.singletonList(mapKey));
            return this;
        }

        @NonNull
        public Builder withMapKeys(@NonNull List<MapKey> mapKeys) {
            configuration.setMapKeys(mapKeys);
            return this;
        }

        @NonNull
        public Builder withMapKeys(@NonNull MapKey... mapKeys) {
            // Delegates to the list overload, so the varargs form also replaces any keys set
            // earlier.
            return withMapKeys(Arrays.asList(mapKeys));
        }

        @NonNull
        public Builder enableGeoMessenger() {
            configuration.setEnableGeoMessenger(true);
            return this;
        }

		@NonNull
		public Builder withNativePositioningFallback() {
            configuration.setUseAndroidFallback(true);
			return this;
        }

        /**
         * Sets the fallback flag like the no-argument form and also stores the update interval;
         * the no-argument form leaves the interval at whatever the configuration already holds.
         */
        @NonNull
        public Builder withNativePositioningFallback(long updateIntervalMs) {
            configuration.setUseAndroidFallback(true);
            configuration.setAndroidFallbackIntervalMs(updateIntervalMs);
            return this;
        }

        @NonNull
        public Builder withMockPositioningProvider(@NonNull MockPositioningProvider mockPositioningProvider) {
            configuration.setMockPositioningProvider(mockPositioningProvider);
            return this;
        }

        @NonNull
        public Builder withLogLevel(int logLevel) {
            configuration.setLogLevel(logLevel);
            return this;
        }

        @NonNull
        public StepInsideSdkManager build() {
            validateConfiguration();
            // Hands over the application context rather than the context given to the builder, so
            // the manager does not hold on to a shorter-lived context such as an activity.
            return new StepInsideSdkManagerImpl(context.getApplicationContext(), configuration);
        }

        private void validateConfiguration() {
            // Keys are only required when no mock provider is set; with a mock provider, build
            // succeeds even without an API key or map keys.
            if (configuration.getMockPositioningProvider() == null) {
                if (configuration.getApiKey() == null) {
                    throw new IllegalStateException("Must use withApiKey(...) before build!");
                }
                // An empty list fails here, including one passed explicitly to withMapKeys().
                if (configuration.getMapKeys().isEmpty()) {
                    throw new IllegalStateException("Must use withMapKey(...) or withMapKeys(...) before build!");
                }
            }

            // This check runs after the key checks, so a configuration that has neither a mock
            // provider nor keys reports the missing key error first.
            if (configuration.isUseAndroidFallback() && configuration.getMockPositioningProvider() != null) {
                throw new IllegalStateException("Cannot configure native positioning fallback and mock positioning at the same time!");
            }
        }
    }
}
