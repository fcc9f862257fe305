/*
 * A custom chip view that inflates its own layout into this frame and exposes the inner TextView,
 * which setBackground restyles to show a selected or unselected state.
 */
package com.dalvivo.seller.module.groupbuy.variation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.dalvivo.seller.R

class ChipViewSelectionVariation @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val chipView: TextView

    init {
        // Attaches the layout directly to this frame, so the layout must contain a TextView with
        // id chipView for the lookup below.
        LayoutInflater.from(context).inflate(R.layout.chip_view_selection_variation, this)
        chipView = findViewById(R.id.chipView)
    }

    /**
     * This overload takes a Boolean, not a Drawable. It restyles chipView rather than the frame,
     * and with no argument it applies the unselected look.
     */
    fun setBackground(selected: Boolean = false) {
        if (selected) {
            chipView.background =
                ContextCompat.getDrawable(context, R.drawable.bg_color_black_none_corners)
            chipView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.backgroundColorWhite
                )
            )
            // Both branches set the same font; only the background and text color differ.
            chipView.typeface =
                ResourcesCompat.getFont(context, R.font.lexend_regular)
        } else {
            chipView.background =
                ContextCompat.getDrawable(context, R.drawable.bg_border_gray_none_corners)
            chipView.setTextColor(ContextCompat.getColor(context, R.color.colorGrayCod))
            chipView.typeface =
                ResourcesCompat.getFont(context, R.font.lexend_regular)
        }
    }
}
