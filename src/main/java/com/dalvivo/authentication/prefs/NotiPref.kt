/*
 * Keeps the push-notification token and the time it was last updated in the noti-pref store that
 * BasePref provides.
 */
package com.dalvivo.authentication.prefs

import android.content.Context
import com.dalvivo.core.pref.BasePref

class NotiPref(context: Context) : BasePref(context, "noti-pref") {

    /**
     * Returns null when no token has been saved; accessToken below turns that null into an empty
     * string.
     */
    fun getToken() = getString(KEY_TOKEN, null)
    fun saveToken(token: String) = putData(KEY_TOKEN, token)

    /**
     * Reads with a default of 0, which covers the case where no update time has been saved.
     */
    var lastTimeUpdateToken: Long
        get() = getLong(KEY_LAST_TIME_UPDATE, 0)
        set(time) = putData(KEY_LAST_TIME_UPDATE, time)

    companion object {
        private const val KEY_TOKEN = "key-token"
        private const val KEY_LAST_TIME_UPDATE = "key-last-time-update"
    }
}

val NotiPref.accessToken
    get() = this.getToken().orEmpty()
