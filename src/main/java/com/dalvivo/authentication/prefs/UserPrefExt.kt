@file:JvmName("UserPrefExt")

package com.dalvivo.authentication.prefs

/**
 * Function forms of the signed-in user's data kept in UserPref (see UserPref.kt): the token that
 * sign-in saved, and the ids and age of the user info saved with it.
 */
fun UserPref.getAccessToken(): String = accessToken

fun UserPref.isLogged(): Boolean = isLogged

/**
 * Null when nobody is signed in.
 */
fun UserPref.getUserId(): String? = userId

/**
 * Null unless the signed-in user has a shop.
 */
fun UserPref.getShopId(): String? = shopId

/**
 * Null without a (parsable dd/MM/yyyy) birthday.
 */
fun UserPref.getUserAge(): Int? = userAge
