/*
 * Connects the public geo-messenger API to an internal GeoMessengerManager that is created for one
 * venue at a time. start and setVenueId attach a manager only once the engine is started and a
 * venue id is known. stop and any venue change detach it. Location updates from the SDK's own
 * source go to the manager, whose zone enter and exit callbacks are turned into public zone
 * objects and passed to each registered listener. Download failures are logged and reported
 * through the failure callback.
 */
package com.sellaren.stepinside.sdk.internal

import android.content.Context
import android.util.Log
import com.sellaren.stepinside.sdk.GeoMessengerApi
import com.sellaren.stepinside.sdk.GeoMessengerMessage
import com.sellaren.stepinside.sdk.GeoMessengerZone
import com.sellaren.stepinside.sdk.Location
import com.sellaren.stepinside.sdk.SellarenLocationSource
import com.sellaren.stepinside.sdk.internal.obfuscated.GeoMessengerError
import com.sellaren.stepinside.sdk.internal.obfuscated.GeoMessengerListener
import com.sellaren.stepinside.sdk.internal.obfuscated.GeoMessengerManager
import com.sellaren.stepinside.sdk.internal.obfuscated.GeoMessengerMessage2
import com.sellaren.stepinside.sdk.internal.obfuscated.GeoMessengerZone2
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkLogConfig
import java.util.Collections

/**
 * SDK implementation of geo-messenger.
 *
 * Will automatically start and stop DataLoaders for downloading data when the venue id is changed
 * (or when the sdk is started/ stopped).
 */
internal class GeoMessengerImpl(
  applicationContext: Context,
  mainThreadHandler: MainThreadHandler,
  private val onFailedToLoadDataCallback: () -> Unit,
) :
  ListenerHolder<GeoMessengerApi.Listener>(), GeoMessengerApi, EngineControl {

  private val context = applicationContext

  private var dataLoader: GeoMessengerManager? = null
  private val mainHandler = mainThreadHandler

  private var started = false

  /** Current venue id */
  private var venueId: String? = null

  /**
   * Maps the loader's active zones into a read-only list; before any loader is attached the list
   * is empty.
   */
  override fun getCurrentZones(): List<GeoMessengerZone> =
    Collections.unmodifiableList(dataLoader?.activeZones?.map { it.toZone() } ?: emptyList())

  override fun start() {
    // The guard makes repeated start calls harmless, so a second manager is never attached while
    // the first is running.
    if (started) return
    started = true
    attachLoader(venueId)
  }

  override fun stop() {
    started = false
    detachLoader()
  }

  fun setVenueId(venueId: String?) {
    // An unchanged id, including null to null, keeps the current loader running instead of
    // restarting it.
    if (this.venueId == venueId) return
    this.venueId = venueId
    // The old loader is detached before a new one is attached, so only the newest loader reaches
    // listeners; a null id leaves none attached.
    detachLoader()
    if (started) {
      attachLoader(venueId)
    }
  }

  private fun attachLoader(venueId: String?) {
    // Without a venue there is nothing to download, so no manager is created; a later setVenueId
    // call attaches one.
    if (venueId == null) return
    // Requires the handler passed in to be a WrappedMainThreadHandler; any other MainThreadHandler fails
    // here with a ClassCastException.
    val dl = GeoMessengerManager((mainHandler as WrappedMainThreadHandler).handler, context, venueId)
    dl.addListener(loadListener)
    dl.start()
    dataLoader = dl
  }

  private fun detachLoader() {
    dataLoader?.removeListener(loadListener)
    dataLoader?.stop()
  }

  fun onLocationChanged(location: Location) {
    // Only Sellaren-sourced locations drive zone detection; other sources and updates before start
    // are dropped.
    if (started && location.source is SellarenLocationSource) {
      dataLoader?.updateLocation(CoordinateConverters.toInternalLocation(location))
    }
  }

  private val loadListener = object : GeoMessengerListener {
    override fun onStarted() {
    }

    override fun onError(errorType: GeoMessengerError) {
      when (errorType) {
        GeoMessengerError.FAILED_SERVER_COMMUNICATION -> {
          // Logs only when logging is enabled and its level is at most WARN; for example, level 3
          // logs and level 0 stays silent.
          if (Log.WARN >= SdkLogConfig.INSTANCE.logLevel && SdkLogConfig.INSTANCE.logLevel != 0) {
            Log.println(Log.WARN, SdkLogConfig.INSTANCE.tag, "Failed to download GeoMessenger data. Will retry later.")
          }
          // Both handled error kinds report through the same callback; any other error kind is
          // ignored.
          onFailedToLoadDataCallback()
        }
        GeoMessengerError.MISSING_INTERNET_CONNECTION -> {
          if (Log.WARN >= SdkLogConfig.INSTANCE.logLevel && SdkLogConfig.INSTANCE.logLevel != 0) {
            Log.println(
              Log.WARN,
              SdkLogConfig.INSTANCE.tag,
              "Failed to download GeoMessenger data due to missing internet connection. Will retry later.",
            )
          }
          onFailedToLoadDataCallback()
        }
        else -> {
        }
      }
    }

    override fun onZoneEntered(zone: GeoMessengerZone2) {
      // Each registered listener receives its own freshly converted public zone.
      forEachListener {
        it.onZoneEntered(zone.toZone())
      }
    }

    override fun onZoneExited(zone: GeoMessengerZone2) {
      forEachListener {
        it.onZoneExited(zone.toZone())
      }
    }
  }
}

/**
 * Copies the id, the name and each converted message into the public zone type.
 */
private fun GeoMessengerZone2.toZone(): GeoMessengerZone {
  return GeoMessengerZone(
    this.zoneId,
    this.name,
    this.messages.map { it.toMessage() },
  )
}

private fun GeoMessengerMessage2.toMessage(): GeoMessengerMessage {
  return GeoMessengerMessage(
    this.messageId,
    this.triggerTime,
    this.message,
  )

}
