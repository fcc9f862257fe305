@file:JvmName("UserPrefKt")

package com.dalvivo.authentication.prefs

import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.DateTimeUtils
import java.util.Calendar

val UserPref.accessToken
    get() = this.getToken().orEmpty()

/**
 * Only the token is checked; stored user info is not consulted.
 */
val UserPref.isLogged
    get() = this.accessToken.isNotEmpty()

val UserPref.isSellerRole
    get() = this.getUserInfo()?.shop?.isApproved.getDefault()

val UserPref.userId
    get() = this.getUserInfo()?.id

val UserPref.shopId
    get() = this.getUserInfo()?.shop?.id

val UserPref.userAge
    get() = this.getUserInfo()?.birthday?.let { birthday ->
        DateTimeUtils.getDateTimeFormat(birthday, "dd/MM/yyyy")?.let { birthdayDate ->
            val birthdayCalendar = Calendar.getInstance()
            val currentCalendar = Calendar.getInstance()
            birthdayCalendar.time = birthdayDate
            // The result is null without a birthday or when it fails to parse as dd/MM/yyyy.
            // Example: born 15/06/2000, today 01/03/2024: 24, and 1 March is before 15 June, so 23.
            var age = currentCalendar.get(Calendar.YEAR) - birthdayCalendar.get(Calendar.YEAR)
            if (currentCalendar.get(Calendar.MONTH) < birthdayCalendar.get(Calendar.MONTH) ||
                (currentCalendar.get(Calendar.MONTH) == birthdayCalendar.get(Calendar.MONTH) &&
                    currentCalendar.get(Calendar.DAY_OF_MONTH) < birthdayCalendar.get(Calendar.DAY_OF_MONTH))){
                age--
            }
            return@let age
        }
    }
