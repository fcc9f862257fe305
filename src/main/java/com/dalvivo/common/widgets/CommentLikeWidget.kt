/*
 * A text view whose left compound drawable is the heart and whose text is the count. Each setter
 * stores one field and then calls render, which rebuilds both drawable and text from all three
 * fields, so the setters can be called in any order.
 */
package com.dalvivo.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.dalvivo.common.R

/**
 * The like control of a comment: a heart (pink when liked) followed by the like count, which can
 * be hidden while keeping the heart.
 */
class CommentLikeWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var isLike = false
    private var isShowContent = true
    private var content: String = ""

    init {
        gravity = Gravity.CENTER_VERTICAL
        // A 4dp gap between heart and text, converted to pixels by density and truncated.
        compoundDrawablePadding = (4 * resources.displayMetrics.density).toInt()
        render()
    }

    fun setLike(isLike: Boolean) {
        this.isLike = isLike
        render()
    }

    fun setShowContent(isShow: Boolean) {
        isShowContent = isShow
        render()
    }

    fun setContent(content: String) {
        this.content = content
        render()
    }

    private fun render() {
        // A new drawable is loaded on each render and drawn at its intrinsic size.
        val heart = ContextCompat.getDrawable(
            context,
            if (isLike) R.drawable.ic_heart_pink else R.drawable.ic_heart
        )
        setCompoundDrawablesWithIntrinsicBounds(heart, null, null, null)
        // Hiding clears only the shown text; content is kept, so setShowContent(true) brings back
        // the last count.
        text = if (isShowContent) content else ""
    }
}
