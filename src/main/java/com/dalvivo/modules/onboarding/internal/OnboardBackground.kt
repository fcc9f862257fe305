package com.dalvivo.modules.onboarding.internal

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The onboarding background, which follows the pager: progress 0 shows the first page's colour,
 * 1 the last page's, and values between blend the two.
 */
class OnboardBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val evaluator = ArgbEvaluator()

    var progress: Float = 0f
        private set

    init {
        setProgress(0f)
    }

    fun setProgress(progress: Float) {
        // A pager with one page divides by zero, so NaN and out-of-range values are clamped.
        this.progress = if (progress.isNaN()) 0f else progress.coerceIn(0f, 1f)
        setBackgroundColor(evaluator.evaluate(this.progress, START_COLOR, END_COLOR) as Int)
    }

    companion object {
        private val START_COLOR = Color.parseColor("#FFE4EC")
        private val END_COLOR = Color.parseColor("#E4ECFF")
    }
}
