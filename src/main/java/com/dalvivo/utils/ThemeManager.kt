/*
 * Decides whether dark mode applies. A stored preference of light or dark wins, default defers to
 * the system night mode, and any other value means light.
 */
package com.dalvivo.utils

import android.content.Context
import android.content.res.Configuration
import com.dalvivo.shared.AppPref

class ThemeManager(private val context: Context, private val appPref: AppPref) {

    fun isDarkMode(): Boolean {
        return when (appPref.darkModeState) {
            "light" -> false
            "dark" -> true
            "default" -> {
                // Masking keeps only the night bits of uiMode, and an undefined night mode is
                // treated as light.
                val currentNightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                when (currentNightMode) {
                    Configuration.UI_MODE_NIGHT_NO -> false
                    Configuration.UI_MODE_NIGHT_YES -> true
                    else -> false
                }
            }
            else -> false
        }
    }

}
