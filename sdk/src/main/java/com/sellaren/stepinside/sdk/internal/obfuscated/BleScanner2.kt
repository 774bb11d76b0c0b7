/*
 * Wraps Android Bluetooth LE scanning behind BleScanning and picks a backend by SDK level at
 * construction: ModernScanBackend on API 21 and up, LegacyScanBackend below. start() must run
 * before startScan or stopScan. Those two calls only post work to the Handler of a dedicated
 * HandlerThread, and they do nothing while that handler is null. Each backend records a
 * per-listener stop action, so a listener's scan is stopped by running the lambda saved when its
 * scan started. Results leave the Bluetooth callback thread through a single-thread executor that
 * the backends hold weakly, so listeners receive results one at a time, in submission order.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import android.Manifest
import android.annotation.TargetApi
import android.bluetooth.BluetoothAdapter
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
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class BleScanner2(private val context: Context) : BleScanning {
    /**
     * This single worker delivers every scan result to listeners. The backends hold it only
     * through a WeakReference and skip delivery once it is gone.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

    /**
     * The adapter is read on each access rather than cached, so the backends' adapterProvider
     * lambdas see the current adapter. It is null on devices without Bluetooth.
     */
    private val adapter: BluetoothAdapter?
        get() = bluetoothManager.adapter

    private val scanBackend: ScanBackend
    private var scanThread: HandlerThread? = null
    private var scanHandler: Handler? = null

    interface ScanBackend {
        fun startScan(listener: BleScanning.BleScanListener)
        fun stopScan(listener: BleScanning.BleScanListener)
    }

    override fun stop() {
        // quitSafely lets messages that are already due be handled before the looper ends. Later
        // posts find scanHandler null and are dropped.
        scanThread?.quitSafely()
        scanHandler = null
        scanThread = null
    }

    override fun start() {
        // Calling stop() first means that a repeated start() never leaves an earlier thread
        // running.
        stop()
        val thread = HandlerThread("BleScanThread")
        thread.start()
        scanThread = thread
        scanHandler = Handler(thread.looper)
    }

    override fun startScan(listener: BleScanning.BleScanListener) {
        // The call is posted rather than run directly, so backend calls, and with them scanMap
        // changes, run on the scan thread. Before start() or after stop(), the request is silently
        // ignored.
        scanHandler?.post {
            scanBackend.startScan(listener)
        }
    }

    override fun stopScan(listener: BleScanning.BleScanListener) {
        scanHandler?.post {
            scanBackend.stopScan(listener)
        }
    }

    override fun isReady(): Boolean {
        val adapter = adapter
        // All four checks must pass: ScanPrerequisites.areMet, a non-null adapter, isEnabled, and
        // state STATE_ON. For example, an adapter still in STATE_TURNING_ON fails.
        return ScanPrerequisites.areMet(context) && adapter != null && adapter.isEnabled && adapter.state == BluetoothAdapter.STATE_ON
    }

    override fun hasLeSupport(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    }

    override fun hasWakeLockPermission(): Boolean {
        return context.packageManager.checkPermission(Manifest.permission.WAKE_LOCK, context.packageName) == PackageManager.PERMISSION_GRANTED
    }

    override fun newWakeLock2(level: Int, tag: String): BleScanning.WakeLock {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return PowerWakeLock(powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag))
    }

    @TargetApi(18)
    class LegacyScanBackend(
        private val adapterProvider: () -> BluetoothAdapter?,
        private val executorRef: WeakReference<ExecutorService>
    ) : ScanBackend {

        /**
         * Maps each listener to the action that stops its scan. A second startScan for the same
         * listener overwrites the earlier entry.
         */
        private val scanMap: MutableMap<BleScanning.BleScanListener, () -> Unit> = LinkedHashMap()

        override fun startScan(listener: BleScanning.BleScanListener) {
            // The callback creates a LogRecordTime when the device is reported, before the
            // hand-off, so queueing on the executor does not delay the stamp. If the executor has
            // been collected, the result is dropped.
            val leScanCallback = BluetoothAdapter.LeScanCallback { device, rssi, scanRecord ->
                val time = LogRecordTime()
                val executor = executorRef.get()
                if (executor != null) {
                    executor.submit(Runnable {
                        listener.onScanResult(time, device.address, device.type, rssi, scanRecord)
                    })
                }
            }
            val adapter = adapterProvider()
            if (adapter == null) {
                return
            }
            // The stop action is recorded before the scan starts. If startLeScan throws, the entry
            // is removed again, and stopScan becomes a no-op for this listener.
            this.scanMap[listener] = { adapter.stopLeScan(leScanCallback) }
            try {
                adapter.startLeScan(leScanCallback)
            } catch (e: Exception) {
                this.scanMap.remove(listener)
            }
        }

        override fun stopScan(listener: BleScanning.BleScanListener) {
            // Listeners without an entry return early. The entry is removed before the stop action
            // runs, and any exception from that action is swallowed.
            val remove = this.scanMap.remove(listener) ?: return
            try {
                remove()
            } catch (e: Exception) {
            }
        }
    }

    @TargetApi(21)
    class ModernScanBackend(
        private val adapterProvider: () -> BluetoothAdapter?,
        private val executorRef: WeakReference<ExecutorService>
    ) : ScanBackend {

        private val scanMap: MutableMap<BleScanning.BleScanListener, () -> Unit> = LinkedHashMap()
        /**
         * Low-latency mode with a report delay of 0 reports each advertisement on its own rather
         * than batched, which is why onBatchScanResults does nothing.
         */
        private val scanSettings: ScanSettings =
            ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(0)
                .build()
        /**
         * A single empty ScanFilter matches every device.
         */
        private val scanFilters: List<ScanFilter> =
            listOf(ScanFilter.Builder().build())

        private fun getScanner(): BluetoothLeScanner? {
            // Null here, or a null bluetoothLeScanner while Bluetooth is off, makes startScan
            // return without recording anything.
            val adapter = adapterProvider() ?: return null
            return adapter.bluetoothLeScanner
        }

        override fun startScan(listener: BleScanning.BleScanListener) {
            val scanner = getScanner() ?: return
            val scanCallback = ScanResultCallback(listener)
            // Same ordering as the legacy backend: the stop action is recorded first and then
            // dropped if startScan throws.
            this.scanMap[listener] = { scanner.stopScan(scanCallback) }
            try {
                scanner.startScan(this.scanFilters, this.scanSettings, scanCallback)
            } catch (e: Exception) {
                this.scanMap.remove(listener)
            }
        }

        override fun stopScan(listener: BleScanning.BleScanListener) {
            val remove = this.scanMap.remove(listener) ?: return
            try {
                remove()
            } catch (e: Exception) {
            }
        }

        private inner class ScanResultCallback(private val callback: BleScanning.BleScanListener) : ScanCallback() {
            override fun onBatchScanResults(results: List<ScanResult>) = Unit

            override fun onScanResult(callbackType: Int, result: ScanResult) {
                val time = LogRecordTime()
                val executor = executorRef.get()
                if (executor != null) {
                    executor.submit(Runnable {
                        // Passes address, device type, RSSI and the raw advertisement bytes in the
                        // same order that the legacy backend uses.
                        callback.onScanResult(time,
                            result.device.address,
                            result.device.type,
                            result.rssi,
                            result.scanRecord.bytes)
                    })
                }
            }
        }
    }

    /**
     * Passes each call straight to the platform wake lock.
     */
    private class PowerWakeLock(private val lock: PowerManager.WakeLock) : BleScanning.WakeLock {
        override fun acquire() {
            this.lock.acquire()
        }

        override fun release() {
            this.lock.release()
        }

        override fun isHeld(): Boolean {
            return this.lock.isHeld
        }
    }

    init {
        // This block runs after the property initializers above, so executor and bluetoothManager
        // already exist. The { adapter } lambda postpones the adapter lookup until each scan.
        scanBackend = if (Build.VERSION.SDK_INT >= 21) {
            ModernScanBackend({ adapter }, WeakReference(executor))
        } else {
            LegacyScanBackend({ adapter }, WeakReference(executor))
        }
    }
}
