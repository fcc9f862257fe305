/*
 * A FrameLayout chip that inflates view_chip_popular_keywork_search into itself and shows a single
 * text value. setValue and setSelection both look up the TextView tvValue on each call, so they
 * depend on the inflation in init. Selection swaps that TextView's background drawable and text
 * colour together.
 */
package com.dalvivo.modules.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalvivo.R

class ChipViewPopularKeywordSearch @JvmOverloads constructor(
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
     * True applies the selected drawable with white text, and false applies the gray-bordered
     * drawable with dusty gray text.
     */
    fun setSelection(isSelect: Boolean) {
        findViewById<TextView>(R.id.tvValue).setBackgroundResource(
            if (isSelect) R.drawable.bg_tab_item_category_header_selected
            else R.drawable.bg_border_gray_chip_view_no_corner
        )
        findViewById<TextView>(R.id.tvValue).setTextColor(ContextCompat.getColor(context, if (isSelect) R.color.backgroundColorWhite else R.color.colorGrayDusty))
    }
}
