/*
 * Supplies device and app identity values: the ANDROID_ID setting, the device model and SDK level
 * from Build, and fixed app build, version and platform literals.
 */
package com.dalvivo.modules.shared.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

object PhoneUtils {

    /**
     * The lint suppression covers reading ANDROID_ID, which is resolved through the given
     * context's content resolver.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceID(context: Context): String =
        Settings.Secure.getString(
            context.contentResolver, Settings.Secure.ANDROID_ID
        )

    fun getDeviceName(): String = Build.MODEL

    fun getDeviceVersion(): Int = Build.VERSION.SDK_INT

    fun getAppBuildNumber(): Int = 131036

    fun getAppVersion(): String = "bidu-1.3.103"

    fun getDeviceType(): String = "Android"

}
