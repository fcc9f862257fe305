package com.dalvivo.seller.module.shared.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.dalvivo.common.ext.inVisible
import com.dalvivo.common.ext.show
import com.dalvivo.seller.R
import kotlinx.android.synthetic.main.tab_statistics.view.*

class TabStatisticView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    private val defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    // Stores the XML text and icon only so that init can pass them to initData once after parsing.
    private var value: String? = null
    // Flag kept apart from the View's own selected state and read back through isTabSelected.
    private var isTabSelected = false
    private var icon: Drawable? = null

    // Inflates a tab made of a title, an icon and an underline, then fills the title and icon from
    // XML attributes. setIsSelected switches the underline, font and text colour between the
    // selected and unselected styles and records the flag.
    init {
        LayoutInflater.from(context).inflate(R.layout.tab_statistics, this, true)

        context.apply {
            val typedArray = theme?.obtainStyledAttributes(
                attrs,
                R.styleable.TabStatisticsView,
                0,
                0
            )
            typedArray?.run {
                // A missing item_text becomes an empty string; if no TypedArray is obtained, value
                // stays null and initData still writes an empty title.
                value = getString(R.styleable.TabStatisticsView_item_text) ?: ""
                icon = getDrawable(R.styleable.TabStatisticsView_item_icon)
                recycle()
            }
        }
        initData(value, icon)
    }

    // A null title clears the text, while a null icon leaves whatever drawable the image already
    // has.
    fun initData(title: String? = null, icon: Drawable? = null) {
        tvTitle.text = title ?: ""
        icon?.let { ivIcon.setImageDrawable(it) }
    }

    fun isTabSelected(): Boolean {
        return isTabSelected
    }

    // Fonts and colours are looked up again on each call instead of being cached.
    fun setIsSelected(isSelected: Boolean) {
        isTabSelected = isSelected
        if (isSelected) {
            ivHorizontalLine.show()
            tvTitle.setTypeface(ResourcesCompat.getFont(context, R.font.lexend_medium))
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorGrayCod))
        } else {
            ivHorizontalLine.inVisible()
            tvTitle.setTypeface(ResourcesCompat.getFont(context, R.font.lexend_regular))
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDusty))
        }
    }

    fun setDrawable(res: Int) {
        ivIcon.setImageDrawable(ContextCompat.getDrawable(context, res))
    }
}
