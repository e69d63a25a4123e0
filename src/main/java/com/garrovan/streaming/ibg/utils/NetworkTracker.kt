/*
 * Reports to a weakly held listener whether a Wi-Fi or cellular network with internet access is
 * up. The constructor reads the active network and reports it at once, then registers a callback.
 * Callback changes are serialized by a lock on the set of live networks, and are posted to the
 * main thread only when the state flips between online and offline. Call unregister to stop the
 * callbacks.
 */
package com.garrovan.streaming.ibg.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

class NetworkTracker(
    context: Context,
    listener: NetworkStatusChangedListener
) {
    private val mainHandler = Handler(Looper.getMainLooper())

    interface NetworkStatusChangedListener {
        fun onNetworkStatusChanged(isOnline: Boolean)
    }

    /**
     * Held weakly so the tracker does not keep the listener alive; once the listener is collected,
     * notifications are silently dropped.
     */
    private val listenerRef = WeakReference(listener)

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Volatile
    var isOnline: Boolean = false

    /**
     * Holds each matching network currently up, and doubles as the lock for every state change.
     */
    private val availableNetworks = HashSet<Network>()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            synchronized(availableNetworks) {
                availableNetworks.add(network)
                // Only the offline-to-online transition notifies; a second network arriving while
                // already online just joins the set.
                if (!isOnline) {
                    isOnline = true
                    mainHandler.post {
                        listenerRef.get()?.onNetworkStatusChanged(true)
                    }
                }
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // The state flips to offline only once no matching network is still up.
            synchronized(availableNetworks) {
                // With Wi-Fi and cellular both up, losing Wi-Fi leaves cellular in the set and
                // nothing is posted; losing cellular then empties the set and posts false.
                availableNetworks.remove(network)
                if (isOnline && availableNetworks.isEmpty()) {
                    isOnline = false
                    mainHandler.post {
                        listenerRef.get()?.onNetworkStatusChanged(false)
                    }
                }
            }
        }
    }

    init {
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()

        // manually checking connectivity
        val network = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        // The first value comes from whichever network is active, whatever its transport, and is
        // delivered on the constructing thread rather than through mainHandler.
        isOnline = networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        listenerRef.get()?.onNetworkStatusChanged(isOnline)

        // A registration failure is only logged, so isOnline keeps its first value and no updates
        // follow.
        try {
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun unregister() {
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
