package com.dalvivo.common.utils

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalvivo.common.R

/**
 * Paints the text with a left-to-right gradient from startColor to endColor (hex strings such as
 * "#FD37AE"), over the measured text width.
 */
private fun TextView.applyGradient(startColor: Int, endColor: Int) {
    val textShader: Shader = LinearGradient(
        0f, 0f,
        paint.measureText(text.toString()), textSize,
        intArrayOf(startColor, endColor),
        null, Shader.TileMode.CLAMP
    )
    setTextColor(startColor)
    paint.shader = textShader
    invalidate()
}

fun TextView.applyGradientColorPink() {
    applyGradient(Color.parseColor("#FD37AE"), Color.parseColor("#FD374F"))
}

fun TextView.applyGradientCustomColor(gradientCustomColor: GradientCustomColor) {
    applyGradient(
        Color.parseColor(gradientCustomColor.startColor),
        Color.parseColor(gradientCustomColor.endColor)
    )
}

/**
 * Drops any gradient and shows the text in one theme colour.
 */
private fun TextView.applySolidColor(colorRes: Int) {
    paint.shader = null
    setTextColor(ContextCompat.getColor(context, colorRes))
    invalidate()
}

fun TextView.applyColorGrayCod() {
    applySolidColor(R.color.colorGrayCod)
}

fun TextView.applyColorGraySilver() {
    applySolidColor(R.color.colorGraySilver)
}
