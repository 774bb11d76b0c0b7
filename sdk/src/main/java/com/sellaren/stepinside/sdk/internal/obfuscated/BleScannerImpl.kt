/*
 * Scans for Bluetooth LE advertisements on Android. Each one is forwarded to a
 * ScanController.Listener as a new LogRecordTime, the device address and type, the RSSI and the
 * raw scan record. The backend is chosen by API level: the ScanCallback-based scanner from
 * Lollipop on, otherwise BluetoothAdapter.startLeScan. start creates a dedicated HandlerThread,
 * and addListener/removeListener post the backend's start and stop calls onto it, so start must
 * run first or those calls are silently dropped. Each backend maps a listener to its platform
 * callback, so stopping passes the same object that was registered. openSession wraps a partial
 * wake lock.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.PowerManager

@SuppressLint("Wakelock", "MissingPermission")
internal class BleScannerImpl(private val context: Context) : ScanController {

  private val adapter =
    (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

  private val backend =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      LollipopBleScanner(adapter)
    } else {
      LegacyBleScanner(adapter)
    }

  private var scanThread: HandlerThread? = null
  private var scanHandler: Handler? = null

  override fun start() {
    // Stopping first means a repeated start quits the previous thread instead of leaving it
    // running.
    stop()

    val scanThread = HandlerThread("BleScanThread")
    scanThread.start()
    this.scanThread = scanThread
    this.scanHandler = Handler(scanThread.looper)
  }

  override fun stop() {
    // quitSafely lets messages that are already due run before the looper ends. Clearing the
    // handler turns later add/remove calls into no-ops until start runs again.
    scanThread?.quitSafely()

    scanThread = null
    scanHandler = null
  }

  override fun addListener(listener: ScanController.Listener) {
    // Posting keeps all access to the backend's callback map on the one scan thread, since a plain
    // mutable map is not synchronized.
    scanHandler?.post { backend.startScan(listener) }
  }

  override fun removeListener(listener: ScanController.Listener) {
    scanHandler?.post { backend.stopScan(listener) }
  }

  /**
   * All four must hold: location permission, a non-null adapter, Bluetooth enabled, and adapter
   * state exactly STATE_ON rather than a transitional state.
   */
  override fun isReadyToScan() =
    LocationPermissionChecker.hasLocationPermission(context) &&
    adapter != null &&
    adapter.isEnabled &&
    adapter.state == BluetoothAdapter.STATE_ON

  override fun isSupported() =
    context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)

  override fun hasWakeLockPermission(): Boolean {
    return context.packageManager.checkPermission(
      Manifest.permission.WAKE_LOCK,
      context.packageName
    ) == PackageManager.PERMISSION_GRANTED
  }

  /**
   * id is not used here; tag names the wake lock. The lock is only created, and is held only after
   * Session.open.
   */
  override fun openSession(id: Int, tag: String): ScanController.Session {
    val wakeLock = (context.getSystemService(Context.POWER_SERVICE) as PowerManager)
      .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag)

    return PowerWakeLock(wakeLock)
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
  private class LegacyBleScanner(private val adapter: BluetoothAdapter) : ScanBackend {

    private val callbacks = mutableMapOf<ScanController.Listener, BluetoothAdapter.LeScanCallback>()

    override fun startScan(listener: ScanController.Listener) {
      val callback = LegacyScanCallbackAdapter(listener)
      callbacks[listener] = callback
      adapter.startLeScan(callback)
    }

    override fun stopScan(listener: ScanController.Listener) {
      // A listener that was never added returns early, so removing it does nothing.
      val callback = callbacks[listener] ?: return
      callbacks.remove(listener)
      adapter.stopLeScan(callback)
    }

    private class LegacyScanCallbackAdapter(
      private val listener: ScanController.Listener
    ) : BluetoothAdapter.LeScanCallback {

      override fun onLeScan(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray) {
        listener.onMeasurement(
          LogRecordTime(),
          device.address,
          device.type,
          rssi,
          scanRecord
        )
      }
    }
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private class LollipopBleScanner(private val adapter: BluetoothAdapter) : ScanBackend {

    private val callbacks = mutableMapOf<ScanController.Listener, ScanCallback>()

    /**
     * Low-latency mode with zero report delay delivers each result immediately through
     * onScanResult, which is why onBatchScanResults ignores its input.
     */
    private val settings = ScanSettings.Builder()
      .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
      .setReportDelay(0)
      .build()

    /**
     * An empty filter list applies no filtering, so every advertisement seen is reported.
     */
    private val filters = emptyList<ScanFilter>()

    override fun startScan(listener: ScanController.Listener) {
      // If scanner is null the safe call skips argument evaluation as well, so no callback is
      // stored and a later stopScan returns early.
      scanner?.startScan(filters, settings, ScanCallbackAdapter(listener).also {
        callbacks[listener] = it
      })
    }

    override fun stopScan(listener: ScanController.Listener) {
      val callback = callbacks[listener] ?: return
      callbacks.remove(listener)
      scanner?.stopScan(callback)
    }

    /**
     * Re-read from the adapter on each access; the platform returns null while Bluetooth is off.
     */
    private val scanner: BluetoothLeScanner?
      get() = adapter.bluetoothLeScanner

    private class ScanCallbackAdapter(
      private val listener: ScanController.Listener
    ) : ScanCallback() {

      override fun onBatchScanResults(results: MutableList<ScanResult>) = Unit

      override fun onScanResult(callbackType: Int, result: ScanResult) {
        listener.onMeasurement(
          LogRecordTime(),
          result.device.address,
          result.device.type,
          result.rssi,
          result.scanRecord?.bytes ?: return
        )
      }
    }
  }

  private interface ScanBackend {
    fun startScan(listener: ScanController.Listener)
    fun stopScan(listener: ScanController.Listener)
  }

  @SuppressLint("Wakelock")
  private class PowerWakeLock(private val wakeLock: PowerManager.WakeLock) : ScanController.Session {

    @SuppressLint("WakeLock")
    override fun open() {
      // Acquired with no timeout, so the lock is held until close. Wake locks are
      // reference-counted by default, so each open needs a matching close.
      wakeLock.acquire()
    }

    override fun close() {
      wakeLock.release()
    }

    override fun isActive() = wakeLock.isHeld
  }
}
