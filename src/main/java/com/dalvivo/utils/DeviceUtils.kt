/*
 * Reports facts about the current device: its Android ID from secure settings, its model name, its
 * SDK level and a fixed platform label.
 */
package com.dalvivo.utils

import android.content.Context
import android.os.Build
import android.provider.Settings

object DeviceUtils {
    fun getDeviceID(context: Context): String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    fun getDeviceName(): String = Build.MODEL
    fun getDeviceVersion() = Build.VERSION.SDK_INT
    fun getDeviceType() = "Android"
}
