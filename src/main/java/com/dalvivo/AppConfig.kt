/*
 * Holds the app version, endpoint and comment length limit together.
 */
package com.dalvivo

data class AppConfig(val appVersion : String,val endPoint : String,val commentLimitLength : Int)
