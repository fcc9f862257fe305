/*
 * Builds a reusable error panel by inflating widget_error into this ConstraintLayout, exposing its
 * message and retry text views, and filling their text from the ErrorWidget XML attributes when
 * the view is created.
 */
package com.dalvivo.modules.shared.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalvivo.R

class ErrorLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Both views are looked up right after inflation, so callers can change their text or attach a
     * click handler to the retry view.
     */
    val title: TextView
    val tryAgain: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_error, this)
        title = findViewById(R.id.tvMessage)
        tryAgain = findViewById(R.id.tvTryAgain)
        context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.ErrorWidget,
                0, 0
        ).apply {
            try {
                // The error attributes: description is the title text, action the retry text
                val s = getString(R.styleable.ErrorWidget_description)
                        ?: ""
                val t = getString(R.styleable.ErrorWidget_action)
                        ?: resources.getString(R.string.try_again)
                this@ErrorLayout.title.text = s
                this@ErrorLayout.tryAgain.text = t
            } finally {
                // Recycled in finally so the typed array is released even if reading a string
                // throws.
                recycle()
            }
        }
    }
}
