/*
 * The same chip as ChipViewPopularKeywordSearch, inflating the same layout and using the same
 * TextView tvValue and text colours. The only difference is that setSelection picks the corner
 * variants of the selected and gray-bordered background drawables. Both methods look tvValue up
 * again on each call.
 */
package com.dalvivo.modules.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalvivo.R

class CornerChipViewPopularKeywordSearch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_chip_popular_keywork_search, this)
    }

    fun setValue(value: String) {
        findViewById<TextView>(R.id.tvValue).text = value
    }

    /**
     * Background and text colour always change together, so the chip never mixes selected and
     * unselected styling.
     */
    fun setSelection(isSelect: Boolean) {
        findViewById<TextView>(R.id.tvValue).setBackgroundResource(
            if (isSelect) R.drawable.bg_corner_tab_item_category_header_selected
            else R.drawable.bg_border_gray_chip_view_corner
        )
        findViewById<TextView>(R.id.tvValue).setTextColor(ContextCompat.getColor(context, if (isSelect) R.color.backgroundColorWhite else R.color.colorGrayDusty))
    }
}
