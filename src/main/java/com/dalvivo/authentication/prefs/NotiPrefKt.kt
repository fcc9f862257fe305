@file:JvmName("NotiPrefKt")

package com.dalvivo.authentication.prefs

/**
 * Empty string instead of null when no token is stored.
 */
val NotiPref.accessToken
    get() = this.getToken().orEmpty()
