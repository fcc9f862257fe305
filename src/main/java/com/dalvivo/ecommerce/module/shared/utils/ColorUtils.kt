/*
 * Paints a TextView's text with a horizontal two-color pink gradient by installing a
 * LinearGradient shader on its paint.
 */
package com.dalvivo.ecommerce.module.shared.utils

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView

fun TextView.applyGradientColorPink() {
    // The gradient's end is taken from the text's current width, so text set later keeps the old
    // span.
    val textShader: Shader = LinearGradient(
        0f, 0f,
        paint.measureText(text.toString()), textSize,
        intArrayOf(Color.parseColor("#FD37AE"), Color.parseColor("#FD374F")),
        null, Shader.TileMode.CLAMP
    )
    // This solid color is set first, then replaced by the shader for drawing.
    setTextColor(Color.parseColor("#FD3782"))
    paint.shader = textShader
}
