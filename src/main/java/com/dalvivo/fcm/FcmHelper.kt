/*
 * Fetches the Firebase Cloud Messaging token asynchronously and caches it in NotiPref together
 * with the time it was saved. shouldUpdateToken compares a freshly fetched token against that
 * cache.
 */
package com.dalvivo.fcm

import com.google.firebase.messaging.FirebaseMessaging
import com.dalvivo.prefs.NotiPref
import java.util.Calendar
import timber.log.Timber

class FcmHelper(private val pref: NotiPref) {

    /**
     * Invokes the callback only on a successful fetch; a failure is logged and the callback is
     * never called.
     */
    fun getToken(callback: (String) -> Unit) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.e("/// <-- fetching FCM FAILED")
                return@addOnCompleteListener
            }

            val token = task.result// Get token
            Timber.d("/// <-- fetching FCM SUCCESS")
            callback(token)
        }
    }

    /**
     * For example, if the cached token matches but was saved 8 days ago, the elapsed 691200000 ms
     * is at least 604800000, so the result is true.
     */
    fun shouldUpdateToken(token: String): Boolean {
        val localToken = getTokenLocal()
        val localTokenLastUpdate = getLastTimeUpdateToken()
        if (localToken.isNullOrEmpty()) {
            return true
        }
        // Refresh at least once a week (604800000 ms)
        return token != localToken ||
                System.currentTimeMillis() - localTokenLastUpdate >= 604800000L
    }

    fun updateTokenToLocal() {
        getToken { token ->
            val date = Calendar.getInstance().time
            val timestamp = date.time
            pref.saveToken(token)
            pref.lastTimeUpdateToken = timestamp
        }
    }

    private fun getTokenLocal(): String? {
        return pref.token
    }

    private fun getLastTimeUpdateToken(): Long {
        return pref.lastTimeUpdateToken
    }

    fun clearPref() {
        pref.clear()
    }
}
