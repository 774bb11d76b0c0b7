/*
 * Reports whether the device has a connected active network, either on demand or as a stream that
 * is re-evaluated on each connectivity broadcast.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import android.content.Context
import android.net.ConnectivityManager

class NetworkStatusMonitor (private val context: Context) : NetworkMonitor {

    /**
     * Built once on first access and shared, so all subscribers use one broadcast observation.
     */
    override val networkStatusChanges: Observable<Boolean> by lazy { createNetworkStatusChanges() }

    /**
     * No active network counts as disconnected.
     */
    override fun isConnected(): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected ?: false

    override fun checkConnected(message: String) {

        if (!isConnected()) {
            throw DownloadException(message)
        }
    }

    private fun createNetworkStatusChanges(): Observable<Boolean> =
        context.observeBroadcast("android.net.conn.CONNECTIVITY_CHANGE").map { isConnected() }.share()

    companion object
}
