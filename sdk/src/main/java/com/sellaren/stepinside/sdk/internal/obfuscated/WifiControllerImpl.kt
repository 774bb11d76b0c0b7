/*
 * Gives access to Android Wi-Fi through WifiController. Scan-finished broadcasts are turned into
 * WifiScan objects and passed to registered listeners, while most other calls go straight to
 * WifiManager. The broadcast receiver is registered when the first listener is added and
 * unregistered when the last one is removed, so the listener registry and the receiver
 * registration must stay in step. openSession wraps a WifiLock that the caller acquires and
 * releases.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import android.Manifest.permission
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.wifi.WifiManager

internal class WifiControllerImpl internal constructor(
  private val context: Context
) : WifiController {

  private val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
  private val listeners = ListenerRegistry<WifiController.WifiScanListener>()
  private val scanReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      // Without location permission the broadcast is ignored entirely, so listeners get nothing
      // rather than an empty scan.
      if (!LocationPermissionChecker.hasLocationPermission(this@WifiControllerImpl.context)) {
        return
      }

      // One LogRecordTime is shared by the scan and every detection built from it, so all results
      // of a broadcast carry the same time.
      val logRecordTime = LogRecordTime()
      val wifiDetections = mutableListOf<WifiDetection>()
      for (scanResult in wifiManager.scanResults) {
        // A result that ScanResultWifiDetection rejects is logged and skipped, and the rest of the
        // scan is still delivered.
        try {
          wifiDetections.add(ScanResultWifiDetection(logRecordTime, scanResult))
        } catch (e: InvalidDataException) {
          SdkLogConfig.error("Error: Could not create WifiDetection for scan result $scanResult")
          e.printStackTrace()
        }
      }
      // Each listener gets its own WifiScan object, but all of them share the same detections
      // list.
      listeners.forEachListener { it.onScanResult(WifiScan(logRecordTime, wifiDetections)) }
    }
  }

  override fun hasWakeLockPermission(): Boolean {
    return context.packageManager.checkPermission(
      permission.WAKE_LOCK,
      context.packageName
    ) == PackageManager.PERMISSION_GRANTED
  }

  override fun addListener(listener: WifiController.WifiScanListener) {
    // Checking for an empty registry before adding means the receiver is registered only once, for
    // the first listener.
    if (listeners.getListeners().isEmpty()) {
      context.registerReceiver(scanReceiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
    }
    listeners.addListener(listener)
  }

  override fun removeListener(listener: WifiController.WifiScanListener) {
    // The receiver stays registered until the last added listener is removed.
    if (listeners.getListeners() == listOf(listener)) {
      context.unregisterReceiver(scanReceiver)
    }
    listeners.removeListener(listener)
  }

  override fun openSession(id: Int, tag: String): WifiController.WifiSession {
    return object : WifiController.WifiSession {
      /**
       * id is passed as the WifiLock mode and tag names the lock; each session creates its own
       * lock.
       */
      private val wifiLock = wifiManager.createWifiLock(id, tag)

      override fun open() {
        wifiLock.acquire()
      }

      override fun close() {
        wifiLock.release()
      }

      override fun isActive() = wifiLock.isHeld
    }
  }

  /**
   * Returns whether WifiManager accepted the request; results arrive later through scanReceiver.
   */
  override fun startScan(): Boolean = wifiManager.startScan()
  override fun getConfiguredNetworks(): List<WifiController.WifiNetwork> {
    val networks = wifiManager.configuredNetworks
    // Only networkId, BSSID and SSID are kept from each configured network.
    return networks.map {
      WifiController.WifiNetwork(it.networkId, it.BSSID, it.SSID)
    }
  }
  override fun disableNetwork(networkId: Int): Boolean  {
    return wifiManager.disableNetwork(networkId)
  }
  override fun setNetworkEnabled(networkId: Int, enable: Boolean): Boolean {
    return wifiManager.enableNetwork(networkId, enable)
  }
  override fun reconnect(): Boolean = wifiManager.reconnect()
  override fun isWifiEnabled(): Boolean = wifiManager.isWifiEnabled
  override fun getConnectedSsid(): String = wifiManager.connectionInfo.toString()
}
