/*
 * Wraps one Socket.IO client: init creates a socket that sends the access token as auth, routes
 * lifecycle events to the listener, and connects. After each connect the listener's
 * registerObserver runs, which is where observer and observerArray can attach payload handlers,
 * while emit sends JSON under a key. Every other call acts on the single socket field, so before
 * init they do nothing, some also logging a debug line.
 */
package com.dalvivo.shared

import io.socket.client.IO
import io.socket.client.Socket
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber
import javax.inject.Singleton

@Singleton
class SocketManager(
    private val serverUrl: String,
    private val accessToken: String,
    private val socketManagerEventListener: SocketManagerEventListener
) {
    private var mSocket: Socket? = null

    /**
     * => Init, Connect, Disconnect socket server
     * */
    fun init() {
        // Shuts any earlier socket before replacing it, so calling init again does not leave the
        // old connection running.
        mSocket?.close()
        val options = IO.Options().apply {
            auth = mapOf("token" to accessToken)
        }
        mSocket = IO.socket(serverUrl, options)
        // Fires on every connect event, including reconnects, with onSocketConnected always before
        // registerObserver.
        mSocket?.on(Socket.EVENT_CONNECT) {
            socketManagerEventListener.apply {
                onSocketConnected()
                registerObserver()
            }
        }
        mSocket?.on(Socket.EVENT_DISCONNECT) {
            socketManagerEventListener.onSocketDisconnected()
        }
        mSocket?.on(Socket.EVENT_CONNECT_ERROR) {
            // Swallows a missing or non-JSONObject error argument as well as any JSONException
            // thrown by the listener.
            runCatching {
                socketManagerEventListener.onSocketConnectError(it[0] as JSONObject)
            }
        }
        mSocket?.connect()
    }

    fun tryToConnect() {
        mSocket?.connect()
    }

    fun disconnection() {
        mSocket?.disconnect()
    }

    /**
     * => Emit data and observer data socket
     * */
    fun emit(key: String, data: JSONObject) {
        checkSocketInitialized()
        mSocket?.emit(key, data)
    }

    fun observer(key: String, response: (JSONObject) -> Unit) {
        checkSocketInitialized()
        mSocket?.on(key) { args ->
            (args[0] as? JSONObject)?.let {
                response.invoke(it)
            }
        }
    }

    fun observerArray(key: String, response: (JSONArray) -> Unit) {
        checkSocketInitialized()
        mSocket?.on(key) {
            // Casts directly, unlike observer, so a first argument that is not a JSONArray throws
            // a ClassCastException here.
            response.invoke(it[0] as JSONArray)
        }
    }

    /**
     * => A function to get if the socket is connected
     */
    val isConnected: Boolean
        get() {
            checkSocketInitialized()
            // Reads false when init has not yet created a socket.
            return mSocket?.connected() ?: false
        }

    private fun checkSocketInitialized() {
        // Only logs and never throws, so callers go on and their null-safe socket calls do
        // nothing.
        if (mSocket == null) Timber.d("/// Exception: socket need init first!")
    }
}
