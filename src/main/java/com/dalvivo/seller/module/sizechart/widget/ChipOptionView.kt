/*
 * Chip that shows one size-chart option's localized name and draws itself either as selected
 * (black filled background, white text) or unselected (gray border, gray text). Selection is
 * matched by English name against the option stored by setValue, either for a single option or for
 * a list of options.
 */
package com.dalvivo.seller.module.sizechart.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dalvivo.common.ext.equalValue
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.seller.R
import com.dalvivo.seller.module.sizechart.model.SizeChartChipOption

class ChipOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    init {
        // Inflating into this frame makes tvValue reachable through findViewById in the methods
        // below.
        LayoutInflater.from(context).inflate(R.layout.chip_view_size_chart, this)
    }

    private var option: SizeChartChipOption? = null
    private var isSelectedOption = false

    fun setValue(option: SizeChartChipOption, appLanguage: AppLanguage) {
        this.option = option
        // An option without a name shows empty text.
        findViewById<TextView>(R.id.tvValue).text = option.name?.getNameByLocalized(appLanguage) ?: ""
    }

    fun recheckSelection(option: SizeChartChipOption) {
        val enName = option.name?.en
        val currentEnName = this.option?.name?.en
        setSelection(enName.equalValue(currentEnName))
    }

    fun recheckSelection(options: List<SizeChartChipOption>) {
        // The chip is selected when any option in the list shares its English name; an empty list
        // unselects it.
        setSelection(options.find { it.name?.en.equalValue(this.option?.name?.en) } != null)
    }

    /**
     * Only the look and the flag change here; no listener is notified.
     */
    fun setSelection(selection: Boolean) {
        isSelectedOption = selection
        if (isSelectedOption) {
            setBackgroundResource(R.drawable.bg_corner_black_20dp)
            findViewById<TextView>(R.id.tvValue).setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        } else {
            setBackgroundResource(R.drawable.bg_border_gray_dusty_20dp)
            findViewById<TextView>(R.id.tvValue).setTextColor(ContextCompat.getColor(context, R.color.colorGrayDusty))
        }
    }

    fun onSelect() {
        // Flips the current state, so a selected chip becomes unselected and the reverse.
        setSelection(!isSelectedOption)
    }
}
