/*
 * Reads the user info, access token and login state from the injected UserPref on each call,
 * keeping no copy of its own.
 */
package com.dalvivo.modules.shared.utils

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.accessToken
import com.dalvivo.authentication.prefs.isLogged
import javax.inject.Inject

class AppUserManager @Inject constructor(private val userPref: UserPref) {

    fun getUser() = userPref.userInfo

    fun getToken() = userPref.accessToken

    fun isLogged() = userPref.isLogged
}
