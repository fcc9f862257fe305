/*
 * Stores a token and the time it was last updated in a preference store named "noti-pref", reading
 * through BasePref's getters and writing through putData.
 */
package com.dalvivo.prefs

import android.content.Context
import com.dalvivo.core.pref.BasePref

class NotiPref(context: Context) : BasePref(context, "noti-pref") {
    val token: String? get() = getString(KEY_TOKEN, null)

    fun saveToken(token: String) {
        putData(KEY_TOKEN, token)
    }

    var lastTimeUpdateToken: Long
        get() = getLong(KEY_LAST_TIME_UPDATE, 0L)
        set(time) {
            putData(KEY_LAST_TIME_UPDATE, time)
        }

    companion object {
        private const val KEY_TOKEN = "key-token"
        private const val KEY_LAST_TIME_UPDATE = "key-last-time-update"
    }
}

/**
 * orEmpty turns a missing token into "", so callers of accessToken never get null.
 */
val NotiPref.accessToken: String get() = token.orEmpty()
