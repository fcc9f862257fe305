package com.dalvivo.modules.shared.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that shows at most SHRINK_LINES lines until it is tapped, then the whole text; a
 * second tap shrinks it again. In a list, updateForRecyclerView sets the text with the state the
 * row had, so a reused row does not keep another post's state.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var expandState: Int = STATE_SHRINK
        private set

    init {
        setOnClickListener { toggle() }
        applyState()
    }

    /** Sets the text for a row about futureTextViewWidth wide, in expandState (STATE_SHRINK or STATE_EXPAND). */
    fun updateForRecyclerView(text: CharSequence, futureTextViewWidth: Int, expandState: Int) {
        this.expandState = expandState
        applyState()
        setText(text)
    }

    fun toggle() {
        expandState = if (expandState == STATE_SHRINK) STATE_EXPAND else STATE_SHRINK
        applyState()
    }

    private fun applyState() {
        maxLines = if (expandState == STATE_SHRINK) SHRINK_LINES else Int.MAX_VALUE
    }

    companion object {
        const val STATE_SHRINK = 0
        const val STATE_EXPAND = 1
        const val SHRINK_LINES = 2
    }
}
