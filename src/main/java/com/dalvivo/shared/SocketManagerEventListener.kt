/*
 * Callbacks SocketManager fires on connect, disconnect and connect error; registerObserver follows
 * each onSocketConnected.
 */
package com.dalvivo.shared

import org.json.JSONException
import org.json.JSONObject

interface SocketManagerEventListener {
    fun onSocketConnected()
    fun onSocketDisconnected()
    @Throws(JSONException::class)
    fun onSocketConnectError(error: JSONObject)
    fun registerObserver()
}
