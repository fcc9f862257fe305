/*
 * Tracks whether a network is available by registering one ConnectivityManager callback, and
 * forwards each change to an optional, weakly held listener. The flag changes only between
 * registerNetworkChange and unRegisterNetworkChange, and both use the same callback object.
 */
package com.dalvivo.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import java.lang.ref.WeakReference

class NetworkUtils(context: Context) {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    /**
     * The flag reads false until the first onAvailable arrives after registration.
     */
    private var networkConnected = false
    /**
     * The listener is held weakly so this class does not keep it alive, and a collected listener
     * is skipped without notice.
     */
    var callback: WeakReference<(NetworkCallback)>? = null

    fun isNetworkConnected() = networkConnected

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            networkConnected = true
            callback?.get()?.callback(isNetworkConnected())
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            networkConnected = false
            callback?.get()?.callback(isNetworkConnected())
        }
    }

    fun registerNetworkChange() {
        // API 24 and up follows the system default network, while older versions watch any network
        // with internet capability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            connectivityManager?.registerDefaultNetworkCallback(networkCallback)
        else {
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build().also {
                connectivityManager?.registerNetworkCallback(
                    it, networkCallback
                )
            }
        }
    }

    fun unRegisterNetworkChange() {
        connectivityManager?.unregisterNetworkCallback(networkCallback)
    }

    interface NetworkCallback {
        fun callback(connected: Boolean)
    }

}
