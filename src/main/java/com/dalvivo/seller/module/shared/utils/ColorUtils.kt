package com.dalvivo.seller.module.shared.utils

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalvivo.seller.R

/**
 * Paints the text with a gradient from startColor to endColor, from the left edge to the measured
 * text width and from the top down one text size; CLAMP repeats the end colours past that.
 */
private fun TextView.applyGradient(startColor: Int, endColor: Int, solidColor: Int) {
    val textShader: Shader = LinearGradient(
        0f, 0f,
        paint.measureText(text.toString()), textSize,
        intArrayOf(startColor, endColor),
        null, Shader.TileMode.CLAMP
    )
    setTextColor(solidColor)
    paint.shader = textShader
    invalidate()
}

fun TextView.applyGradientColorPink() {
    applyGradient(Color.parseColor("#FD37AE"), Color.parseColor("#FD374F"), Color.parseColor("#FD3782"))
}

fun TextView.applyGradientColorBlack() {
    applyGradient(Color.parseColor("#000000"), Color.parseColor("#4D4D4D"), Color.parseColor("#000000"))
}

/**
 * Drops any gradient and shows the text in the silver grey of disabled actions.
 */
fun TextView.applyColorGraySilver() {
    paint.shader = null
    setTextColor(ContextCompat.getColor(context, R.color.colorGraySilver))
    invalidate()
}
