/*
 * Binds the add-more row, which has one text view. On each bind it sets the label from a string
 * resource and reports taps to the callback it was built with. The payload constant lets the
 * adapter refresh only the label without re-attaching the click handler.
 */
package com.dalvivo.seller.module.sizechart.create.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.seller.R
import kotlinx.android.synthetic.main.item_size_chart_add_more.view.*

class ItemSizeChartAddMoreVH(view: View, private val onAddOptionListener: () -> Unit) :
    RecyclerView.ViewHolder(view) {
    companion object {
        /**
         * When the adapter's payload-aware bind finds this string as the first String payload, it
         * calls setTextAddMore alone instead of a full bind.
         */
        const val PAY_LOAD_CHANGE_BUTTON = "pay-load-change-button"
    }

    fun bind(isAddCategory: Boolean) {
        setTextAddMore(isAddCategory)
        // Each bind sets a new handler on the same view, so a recycled holder keeps one handler,
        // not many.
        itemView.tvSelectTypeSizeChart.setOnDelayClickListener {
            onAddOptionListener.invoke()
        }
    }

    fun setTextAddMore(isAddCategory: Boolean) {
        itemView.tvSelectTypeSizeChart.text = itemView.context.getString(R.string.add_size_chart_dimension)
    }
}
