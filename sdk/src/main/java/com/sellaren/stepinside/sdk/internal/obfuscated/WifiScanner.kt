/*
 * Exposes WifiManager operations through WifiApi and turns scan-results broadcasts into
 * WifiScanResults for registered listeners. The broadcast receiver is registered with the context
 * when the first distinct listener arrives and unregistered when the last one leaves, as tracked
 * by activeListeners, while ListenerSet holds the listeners that receive results. Each broadcast
 * converts the platform scan results into WifiScanResult objects that all share one LogRecordTime.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.wifi.WifiManager

class WifiScanner(private val context: Context) : WifiApi {
    private val wifiManager: WifiManager =
        context.getSystemService(Context.WIFI_SERVICE) as WifiManager
    private val listeners = ListenerSet<WifiApi.WifiScanListener>()
    private val scanReceiver = ScanReceiver()
    /**
     * Tracks distinct listeners for receiver registration. HashSet.add returns false for a
     * duplicate, so registering the same listener twice does not register the receiver again.
     */
    private val activeListeners = HashSet<WifiApi.WifiScanListener>()

    override fun createWifiLock2(lockType: Int, tag: String): WifiApi.WifiLockHandle {
        val lock = wifiManager.createWifiLock(lockType, tag)
        // Wraps the platform lock so that callers see only acquire, release and isHeld.
        return object : WifiApi.WifiLockHandle {
            override fun acquire() {
                lock.acquire()
            }

            override fun release() {
                lock.release()
            }

            override fun isHeld(): Boolean {
                return lock.isHeld
            }
        }
    }

    /**
     * Only requests a scan. Its results arrive later as a broadcast handled by ScanReceiver.
     */
    override fun startScan(): Boolean = wifiManager.startScan()

    override fun getConfiguredNetworks(): List<WifiApi.WifiNetworkInfo> {
        return wifiManager.configuredNetworks.map {
            WifiApi.WifiNetworkInfo(it.networkId, it.BSSID, it.SSID)
        }
    }

    override fun disableNetwork(networkId: Int): Boolean = wifiManager.disableNetwork(networkId)

    override fun enableNetwork(networkId: Int, disableOthers: Boolean): Boolean = wifiManager.enableNetwork(networkId, disableOthers)

    override fun reconnect(): Boolean = wifiManager.reconnect()

    override fun isWifiEnabled(): Boolean = wifiManager.isWifiEnabled()

    override fun getConnectionInfo(): String = wifiManager.connectionInfo.toString()

    override fun hasWakeLockPermission(): Boolean =
        context.packageManager.checkPermission(Manifest.permission.WAKE_LOCK, context.packageName) == PackageManager.PERMISSION_GRANTED

    override fun registerListener(listener: WifiApi.WifiScanListener) {
        this.listeners.add(listener)
        // The receiver is registered only when the count goes from zero to one. For example,
        // adding A and then B registers it once, at A.
        if (this.activeListeners.add(listener) && this.activeListeners.size == 1) {
            this.context.registerReceiver(this.scanReceiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        }
    }

    override fun unregisterListener(listener: WifiApi.WifiScanListener) {
        // The receiver is unregistered only when the last active listener is removed. Removing an
        // unknown listener does not touch the receiver.
        if (this.activeListeners.remove(listener) && this.activeListeners.isEmpty()) {
            this.context.unregisterReceiver(this.scanReceiver)
        }
        this.listeners.remove(listener)
    }

    private inner class ScanReceiver : BroadcastReceiver() {
        override fun onReceive(receiverContext: Context, intent: Intent) {
            // Broadcasts that arrive while ScanPrerequisites.areMet is false are ignored, and no
            // listener is called.
            if (!ScanPrerequisites.areMet(this@WifiScanner.context)) return
            val time = LogRecordTime()
            val scanResults = ArrayList<WifiScanResult>()
            for (scanResult in this@WifiScanner.wifiManager.scanResults) {
                // A result whose conversion throws DownloadException is logged and skipped, and
                // the rest of the batch is still delivered.
                try {
                    scanResults.add(WifiScanResult(time, scanResult))
                } catch (e: DownloadException) {
                    e.printStackTrace()
                }
            }
            // Each listener in the set receives a WifiScanResults built from the same time and the
            // same list.
            this@WifiScanner.listeners.dispatch { listener ->
                listener.deliver(WifiScanResults(time, scanResults as List<WifiScanResult?>))
            }
        }
    }
}
