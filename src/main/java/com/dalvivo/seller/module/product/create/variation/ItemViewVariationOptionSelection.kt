/*
 * Shows a variation option as a chip whose background tap goes to one of two callbacks, depending
 * on whether remove mode is on, while the remove card always calls the third callback. setType
 * restyles the background and the title colour for each ChipViewState. setRemoveEnable both shows
 * the remove card and switches where background taps go, so callers should change the mode only
 * through it.
 */
package com.dalvivo.seller.module.product.create.variation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.seller.R
import kotlinx.android.synthetic.main.view_item_variation_option.view.*

class ItemViewVariationOptionSelection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    onItemClickListener: () -> Unit,
    onChangeItemListener: () -> Unit,
    onRemoveItemListener: () -> Unit
) : FrameLayout(context, attrs, defStyleAttr) {

    // Only setRemoveEnable writes this flag. When false, background taps go to
    // onItemClickListener; when true, they go to onChangeItemListener.
    private var removeEnableState: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_item_variation_option, this)
        // The flag is read when the tap happens, not when the listener is set, so later
        // setRemoveEnable calls take effect at once.
        findViewById<FrameLayout>(R.id.viewBackground).setOnDelayClickListener {
            if (!removeEnableState) {
                onItemClickListener.invoke()
            } else {
                onChangeItemListener.invoke()
            }

        }
        findViewById<CardView>(R.id.viewRemove).setOnDelayClickListener {
            onRemoveItemListener.invoke()
        }
    }

    fun setTitle(value: String) {
        title.text = value
    }

    fun setType(type: ChipViewState) {
        // STATE_ADD and STATE_UNSELECT share the bordered drawable and grey text; only
        // STATE_SELECTED gets the filled drawable with white text.
        when (type) {
            ChipViewState.STATE_ADD -> {
                viewBackground.background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_border_black_none_corners
                    )
                title.setTextColor(ContextCompat.getColor(context, R.color.colorGrayCod))
            }
            ChipViewState.STATE_SELECTED -> {
                viewBackground.background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_color_black_none_corners
                    )
                title.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            }
            ChipViewState.STATE_UNSELECT -> {
                viewBackground.background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_border_black_none_corners
                    )
                title.setTextColor(ContextCompat.getColor(context, R.color.colorGrayCod))
            }

        }
    }

    // Calling with no argument turns remove mode off and hides the remove card.
    fun setRemoveEnable(enable: Boolean = false) {
        viewRemove.setVisible(enable)
        removeEnableState = enable
    }
}
