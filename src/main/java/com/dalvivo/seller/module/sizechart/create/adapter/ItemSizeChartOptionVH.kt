/*
 * Binds one chosen size option. It shows the option's size name and an edit icon, then rebuilds a
 * child row for every measurement. Each child row shows a localized measurement name and a value
 * text picked from the min/max pair or the bra size. Tapping edit returns the option and its
 * adapter position, so the caller can send back a replacement for that same row.
 */
package com.dalvivo.seller.module.sizechart.create.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.seller.R
import com.dalvivo.seller.module.sizechart.model.SizeChartOptionInfo
import kotlinx.android.synthetic.main.item_size_chart_option_value.view.*
import kotlinx.android.synthetic.main.item_size_chart_selected_option.view.*

class ItemSizeChartOptionVH(
    view: View,
    private val appLanguage: AppLanguage,
    private val onEditOptionListener: (sizeChartOptionInfo: SizeChartOptionInfo, position: Int) -> Unit
) :
    RecyclerView.ViewHolder(view) {
    private var position: Int? = null
    fun bind(optionInfo: SizeChartOptionInfo, position: Int) {
        this.position = position
        itemView.apply {
            tvOptionName.text = context.getString(R.string.format_option_size, optionInfo.optionSize.sizeName)
            ivEditOption.setOnDelayClickListener {
                // The position captured at bind time is passed back, so an edit can replace the
                // item at that index.
                onEditOptionListener.invoke(optionInfo, position)
            }
            // Holders are recycled, so the old child rows must be cleared first. Otherwise rows
            // from a previous option would pile up under the new ones.
            optionsValueLinearLayout.removeAllViews()

            optionInfo.optionMeasurements.forEach {
                optionsValueLinearLayout.addView(
                    context.inflateView(
                        R.layout.item_size_chart_option_value
                    ).apply {
                        // A missing name gives an empty label instead of null.
                        tvOptionValueName.text = it.option.name?.getNameByLocalized(appLanguage).orEmpty()
                        // Three cases apply, checked on the getDefault values. If both are
                        // positive and min < max, a range is shown, e.g. 80 and 90 give the range
                        // format. If both are positive and equal, e.g. 85 and 85, a single
                        // centimetre value is shown. Any other pair, such as a zero side or min
                        // greater than max, falls back to braSize, or empty text.
                        tvOptionValue.text =
                            if (getDefault(it.measurementMin) > 0 && getDefault(it.measurementMax) > 0 && getDefault(
                                    it.measurementMin
                                ) < getDefault(it.measurementMax)
                            ) {
                                context.getString(
                                    R.string.format_min_max_centimeter,
                                    it.measurementMin.toString(),
                                    it.measurementMax.toString()
                                )
                            } else if ((getDefault(it.measurementMin) > 0 && getDefault(it.measurementMax) > 0 && getDefault(
                                    it.measurementMin
                                ) == getDefault(it.measurementMax))
                            ) {
                                context.getString(R.string.format_centimeter, it.measurementMin.toString())
                            } else {
                                it.braSize.orEmpty()
                            }
                    }
                )
            }
        }
    }


}
