/*
 * Wraps device services behind an injectable class: vibration, screen size in pixels, the public
 * Pictures directory, and an API-level check for Android Q.
 */
package com.dalvivo.modules.shared.utils

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Environment
import android.os.VibrationEffect
import android.os.Vibrator
import java.io.File
import javax.inject.Inject

class DeviceUtils @Inject constructor(
    val context: Context
) {

    /**
     * The vibrator service is looked up once, when the object is constructed.
     */
    private val vibrateService = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    fun vibrate(time: Long = 300) {
        // On O and later the effect uses amplitude 100 out of the 1 to 255 range; older releases
        // use the duration-only call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrateService.vibrate(VibrationEffect.createOneShot(time, 100))
        } else {
            @Suppress("DEPRECATION")
            vibrateService.vibrate(time)
        }
    }

    fun getScreenWidth(): Int {
        // Uses the system Resources, not the injected context, so the metrics are the default
        // display's.
        return Resources.getSystem().displayMetrics.widthPixels
    }

    fun getScreenHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }

    fun getFileDir(): File =
        Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        )

    /**
     * getFileDir() read as a property; its JVM getter is renamed so it does not clash with getFileDir().
     */
    val fileDir: File
        @JvmName("fileDirValue") get() = getFileDir()

    /**
     * True on Android 10 (Q) and above.
     */
    fun sdkOverQ() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
