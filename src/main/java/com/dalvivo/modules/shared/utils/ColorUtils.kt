/*
 * Converts colors between Android int values and six-digit hex strings.
 */
package com.dalvivo.modules.shared.utils

import android.graphics.Color

object ColorUtils {

    fun convertIntToHexColor(color: Int?): String {
        var hex = "FFFFFF"
        color?.let {
            // Masking drops the alpha byte, e.g. 0xFF336699 becomes "336699"; a null color gives
            // "FFFFFF".
            hex = String.format("%06X", (0xFFFFFF and it))
        }
        return hex
    }

    fun convertHexToIntColor(color: String): Int {
        // Color.parseColor needs a leading "#", so one is added when it is absent.
        return if (color.contains("#"))
            Color.parseColor(color)
        else
            Color.parseColor("#${color}")
    }
}
