package com.dalvivo.seller.module.shared.widget

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that zooms with two fingers (1x to 4x, around the fingers' focus point);
 * resetScaleImage brings the image back to its fitted size.
 */
class ZoomableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var currentScale = 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val newScale = (currentScale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            val factor = newScale / currentScale
            currentScale = newScale
            if (scaleType != ScaleType.MATRIX) {
                // Start from the fitted image, so the first zoom does not jump.
                val fitted = Matrix(imageMatrix)
                scaleType = ScaleType.MATRIX
                imageMatrix = fitted
            }
            imageMatrix = Matrix(imageMatrix).apply {
                postScale(factor, factor, detector.focusX, detector.focusY)
            }
            return true
        }
    })

    fun resetScaleImage() {
        currentScale = 1f
        scaleType = ScaleType.FIT_CENTER
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        return true
    }

    companion object {
        private const val MIN_SCALE = 1f
        private const val MAX_SCALE = 4f
    }
}
