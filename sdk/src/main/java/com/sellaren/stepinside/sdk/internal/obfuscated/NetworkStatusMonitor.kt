/*
 * Reports whether the device has a connected active network and exposes a shared stream of
 * connectivity states. isConnected() queries ConnectivityManager on every call. The stream is
 * created on first request and repeats that query for each connectivity broadcast.
 * checkConnected() turns a disconnected state into an InvalidDataException carrying the caller's
 * message.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import android.content.Context
import android.net.ConnectivityManager
import rx.Observable

class NetworkStatusMonitor(private val context: Context) :
    RegionMonitor {
    /**
     * Built once by lazy and shared, so concurrent subscribers use one broadcast subscription
     * rather than one each.
     */
    private val statusChanges: Observable<Boolean> by lazy { createStatusObservable() }

    override fun getNetworkStatusChanges(): Observable<Boolean> = statusChanges

    override fun isConnected(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo()?.isConnected() == true
    }

    override fun checkConnected(message: String) {
        if (!isConnected()) {
            SdkLogConfig.warn("Not connected to internet!")
            throw InvalidDataException(message)
        }
    }

    // Emits the current connection state on every connectivity change broadcast
    private fun createStatusObservable(): Observable<Boolean> {
        return BroadcastObservablesKt.observeActions(context, ConnectivityManager.CONNECTIVITY_ACTION)
            .map { isConnected() }
            .share()
    }

    companion object

}
