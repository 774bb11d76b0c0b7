/*
 * Builds and drives the SDK's engines from a Configuration. Construction creates a config type, an
 * engine manager, a positioning engine (mock, map-based delegate, or a composite of that delegate
 * with a motion-sensor engine), a geo-messenger, and shortest-path wayfinding built on that
 * positioning engine; it then registers the device and creates a data logger. start and stop
 * switch the engines on and off under the instance lock, while enterForeground and exitForeground
 * change the engine manager's mode and pause or resume positioning. Errors from the map delegate
 * and from geo-messenger data loading go out to status listeners. terminate releases positioning,
 * drops subscriptions and shuts down device registration.
 */
package com.sellaren.stepinside.sdk.internal

import android.app.Notification
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.sellaren.stepinside.sdk.ApiKey
import com.sellaren.stepinside.sdk.GeoMessengerApi
import com.sellaren.stepinside.sdk.Location
import com.sellaren.stepinside.sdk.MapKey
import com.sellaren.stepinside.sdk.PositioningApi
import com.sellaren.stepinside.sdk.StepInsideSdk
import com.sellaren.stepinside.sdk.StepInsideSdk.StatusListener
import com.sellaren.stepinside.sdk.StepInsideSdkError
import com.sellaren.stepinside.sdk.Subscription
import com.sellaren.stepinside.sdk.WayfindingApi
import com.sellaren.stepinside.sdk.internal.obfuscated.BeaconKeyStore
import com.sellaren.stepinside.sdk.internal.obfuscated.ConfigType
import com.sellaren.stepinside.sdk.internal.obfuscated.DataLoggerRegistry
import com.sellaren.stepinside.sdk.internal.obfuscated.DeviceRegistrar
import com.sellaren.stepinside.sdk.internal.obfuscated.EngineManager
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingEstimatorFactory
import com.sellaren.stepinside.sdk.internal.obfuscated.InternalSdk
import com.sellaren.stepinside.sdk.internal.obfuscated.LogRecordTime
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkLogConfig
import com.sellaren.stepinside.sdk.internal.obfuscated.NetworkMapModel
import com.sellaren.stepinside.sdk.internal.obfuscated.NetworkMonitor
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkConfig
import com.sellaren.stepinside.sdk.internal.obfuscated.ServiceContainer
import com.sellaren.stepinside.sdk.mocking.MockPositioningProvider

internal class SdkImpl(private val context: Context, private val configuration: Configuration) :
    StepInsideSdk, InternalSdk {

    /**
     * Becomes an empty string when no key is configured or parsing yields null; init logs that
     * case as invalid, but the empty value is still passed to device registration and the map
     * manager.
     */
    private val apiKey: String = configuration.apiKey?.let { CoordinateConverters.parseApiKey(it)} ?: ""
    /**
     * Shared by every engine built here and by the delegate's error forwarding, so all of them
     * post work to the main looper.
     */
    private val mainExecutor = WrappedMainThreadHandler(Handler(Looper.getMainLooper()))
    private val statusListeners = ListenerSet<StatusListener>()

    private val engineManager: EngineManager

    private val positioningEngine: PositioningEngine
    private val geoMessengerEngine: GeoMessengerImpl
    private val wayfindingEngine: ShortestPathWayfinding
    private val mapIdSynchronizer: MapIdSynchronizer

    private val subscriptions: MutableList<Subscription> = ArrayList()
    private val configType: ConfigType
    /**
     * Read and written only inside synchronized(this) in start and stop, which makes repeated
     * start or stop calls no-ops.
     */
    private var started = false
    /**
     * start reads this to pick the engine manager's mode, so a foreground switch made before start
     * still takes effect when the SDK starts.
     */
    private var inForeground = false

    /**
     * Set only on the default-engine path; with a mock provider it stays null, and the data logger
     * reads it through a lambda rather than a captured value.
     */
    private var positioningDelegate: PositioningEngine2? = null
    private val dataLogger: ServiceContainer

    /**
     * Order matters: configType and engineManager must exist before the positioning engine,
     * because the map delegate receives both, and wayfinding and the venue listener both need
     * positioningEngine.
     */
    init {
        configType = ConfigType()
        engineManager =
            EngineManager(context, configType, BeaconKeyStore.getInstance(context).states)
        // Create the positioning engine
        positioningEngine = createPositioningEngine()

        geoMessengerEngine =
            GeoMessengerImpl(context, mainExecutor) { reportFailedToLoadGeoMessengerData() }

        wayfindingEngine =
            ShortestPathWayfinding(positioningEngine) { venue -> NetworkMapModel(venue) }

        mapIdSynchronizer = MapIdSynchronizer()

        SdkLogConfig.info("Initializing")
        SdkConfig.version = SdkVersion.getVersionInfo()

        if (apiKey.isEmpty()) {
            SdkLogConfig.error { "API Key is invalid: ${configuration.apiKey?.value}" }
        }
        // The venue listener is attached only here, so with geo-messenger disabled it never
        // receives a venue id or location.
        if (configuration.enableGeoMessenger) {
            val subscription = positioningEngine.addListener(mapIdSynchronizer)
            subscriptions.add(subscription)
        }

        registerDevice()

        dataLogger = createDataLogger()
    }

    override fun start() {
        synchronized(this) {
            if (!started) {
                SdkLogConfig.info("Starting")
                started = true
                engineManager.onSdkStarted()

                // Start engines
                positioningEngine.start()

                if (configuration.enableGeoMessenger) {
                    geoMessengerEngine.start()
                }
                // The mode is applied on each fresh start, because stop sends the engine manager
                // to idle.
                if (inForeground) {
                    engineManager.enterForegroundMode()
                } else {
                    engineManager.enterBackgroundMode()
                }
            }
        }
    }

    override fun stop() {
        synchronized(this) {
            // Calling stop when not started does nothing; a later start runs the whole startup
            // sequence again.
            if (started) {
                SdkLogConfig.info("Stopping")
                started = false

                //Notify engine manager that SDK is going to idle mode
                engineManager.onSdkIdle()

                //Stop engines
                positioningEngine.stop()
                geoMessengerEngine.stop()
            }
        }
    }

    override fun startInForeground() {
        start()
    }

    override fun positioning(): PositioningApi {
        return positioningEngine
    }

    override fun geoMessenger(): GeoMessengerApi {
        return geoMessengerEngine
    }

    override fun wayfinding(): WayfindingApi {
        return wayfindingEngine
    }

    override fun addStatusListener(statusListener: StatusListener): Subscription {
        return statusListeners.addListener(statusListener)
    }

    /**
     * Returns early when already in foreground, so the mode switch and the pause happen once per
     * transition.
     */
    fun enterForeground() {
        if (inForeground) {
            // Already in foreground mode
            return
        } else {
            SdkLogConfig.info("Entering foreground mode")
        }

        //Make sure that all engines take foreground mode
        engineManager.enterForegroundMode()

        // Pause positioning engine
        positioningEngine.pause()
        inForeground = true
    }

    /**
     * Mirror of enterForeground: it runs only when currently in foreground, switches to background
     * mode and resumes positioning.
     */
    fun exitForeground() {
        if (inForeground) {
            SdkLogConfig.info("Exiting foreground mode")
        } else {
            //Already done
            return
        }

        //Make sure that all engines take background mode
        engineManager.enterBackgroundMode()

        // Resume positioning engine
        positioningEngine.resume()
        inForeground = false
    }

    /**
     * Positioning is released first, then every subscription collected in init is unsubscribed,
     * and finally device registration is shut down.
     */
    fun terminate() {
        SdkLogConfig.info("Terminating")
        // Release the positioning engine first
        positioningEngine.release()

        // Unsubscribe and release other resources
        for (subscription in subscriptions) {
            subscription.unsubscribe()
        }
        releaseResources()
    }

    private fun registerDevice() {
        // The device id and map key values are read at construction time, so map keys changed in
        // Configuration later are not re-registered.
        val deviceId = SdkConfig.getSlnrVersionId(context)
        val keys = configuration.mapKeys.map{ it.value }
        DeviceRegistrar.initialize(apiKey, keys, deviceId, SdkVersion.INSTANCE.version, NetworkMonitor(context))
    }

    private fun releaseResources() {
        DeviceRegistrar.shutdown()
    }

    private fun createPositioningEngine(): PositioningEngine {
        // A mock provider takes precedence: useAndroidFallback is then ignored and no map delegate
        // is created.
        configuration.mockPositioningProvider?.let {
            return createMockEngine(it)
        }
        return createDefaultEngine()
    }

    private fun createMockEngine(mockPositioningProvider: MockPositioningProvider): PositioningEngine {
        return MockPositioningEngine(mockPositioningProvider, mainExecutor)
    }

    private fun createDefaultEngine(): PositioningEngine {
        // Errors from the map delegate are handed to mainExecutor.runOrPost before being fanned
        // out to every registered status listener.
        val delegate = createPositioningDelegate(object : StatusListener() {
            override fun onError(error: StepInsideSdkError) {
                mainExecutor.runOrPost {
                    statusListeners.forEach {
                        it.onError(error)
                    }
                }
            }
        })
        positioningDelegate = delegate
        // With fallback on, the composite receives nativePositioningFallbackTimeout (5000 ms by
        // default); otherwise the delegate itself is the positioning engine.
        return if (configuration.useAndroidFallback) {
            val motionEngine = createMotionSensorEngine()
            // The composite combines the map-based delegate with the motion-sensor engine, polling
            // at androidFallbackIntervalMs (4000 ms by default) once nativePositioningFallbackTimeout
            // has passed without an indoor location.
            CompositePositioningEngine(delegate, motionEngine, mainExecutor, configuration.nativePositioningFallbackTimeout)
        } else {
            delegate
        }
    }

    private fun createMotionSensorEngine(): PositioningEngine {
        val motionSensorHeadingEstimator = HeadingEstimatorFactory.create(configType)
        // androidFallbackIntervalMs (4000 ms by default) is given to the motion-sensor engine, not
        // to the composite.
        val intervalMillis = configuration.androidFallbackIntervalMs
        return AndroidPositioningEngine(context, intervalMillis, motionSensorHeadingEstimator, mainExecutor)
    }

    /**
     * Invoked by GeoMessengerImpl as its failure callback and notifies listeners directly, without
     * going through mainExecutor.
     */
    private fun reportFailedToLoadGeoMessengerData() {
        statusListeners.forEach {
            it.onError(StepInsideSdkError.FailedToLoadGeoMessengerData)
        }
    }

    private fun createPositioningDelegate(statusListener: StatusListener): PositioningEngine2 {
        return MapManagerFactory.instance.createManager(
            context, apiKey, configuration.mapKeys, statusListener, engineManager, configType, mainExecutor)
    }

    private fun createDataLogger(): ServiceContainer {
        val logger = DataLoggerRegistry.getInstance()
        // positioningDelegate is passed as a lambda so the logger sees its current value, and a
        // new LogRecordTime is made on each invocation.
        return ServiceContainer(context, logger, { positioningDelegate }, configType, configuration, engineManager, {LogRecordTime()}, SdkConfig.createDeviceInfo(context))
    }

    /** Forwards the current venue id and location updates from the positioning engine to [GeoMessengerEngine].  */
    private inner class MapIdSynchronizer : PositioningApi.Listener() {
        /**
         * The venue id comes from the engine's current state, not from the location; a null state
         * or venue clears the id, and the location is then not forwarded.
         */
        override fun onLocationUpdated(location: Location) {
            val snapshot = positioningEngine.state
            val venueId = snapshot?.getVenue()?.getId()
            geoMessengerEngine.setVenueId(venueId)
            if (venueId != null) {
                geoMessengerEngine.onLocationChanged(location)
            }
        }
    }

    /**
     * Mutable holder of SDK options; the defaults leave geo-messenger and fallback off, use no map
     * keys, log at Log.ERROR and set no foreground notification.
     */
    data class Configuration(
        var apiKey: ApiKey? = null,
        var enableGeoMessenger: Boolean = false,
        var mockPositioningProvider: MockPositioningProvider? = null,
        var mapKeys: List<MapKey> = emptyList(),
        var logLevel: Int = Log.ERROR,
        var useAndroidFallback: Boolean = false,
        var androidFallbackIntervalMs: Long = 4000,
        var nativePositioningFallbackTimeout: Long = 5000,
        var foregroundNotificationId: Int? = null,
        var foregroundNotification: Notification? = null
    )
}
