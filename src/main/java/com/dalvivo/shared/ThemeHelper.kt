/*
 * Maps a stored theme preference string to AppCompat's app-wide night mode.
 */
package com.dalvivo.shared

import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode

object ThemeHelper {
    const val LIGHT_MODE = "light"
    const val DARK_MODE = "dark"
    const val DEFAULT_MODE = "default"

    fun applyTheme(themePref: String) {
        // Any value other than light or dark, including default, empty or unknown strings, falls
        // back to a system-driven mode.
        when (themePref) {
            LIGHT_MODE -> setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            DARK_MODE -> setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            else -> {
                // Check if device is running Android 10 (API level 29) or higher
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                } else {
                    // Before Android 10 there is no system dark theme setting, so battery saver
                    // decides whether night mode is on.
                    setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
                }
            }
        }
    }
}
