@file:JvmName("UserPrefUtils")

package com.dalvivo.authentication.prefs

/**
 * The signed-in user's id, null when nobody is signed in.
 */
fun getUserId(userPref: UserPref): String? = userPref.userId

/**
 * True when a sign-in token is saved.
 */
fun isLogged(userPref: UserPref): Boolean = userPref.isLogged
