package com.dalvivo.ecommerce.module.bestprice.upcoming.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.utils.getDateEndWeek
import com.dalvivo.common.utils.getDateStartWeek
import com.dalvivo.common.utils.millisecondToDate
import com.dalvivo.common.utils.toStringFormat
import com.dalvivo.ecommerce.R

class ItemHeaderProductsGroupBuyInWeekVH(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(requestTime : Long) {
        val weekTimeView = itemView.findViewById<TextView>(R.id.tvWeekTime)
        // The week start fills the first slot and the week end fills the second. Both use the
        // dd.MM pattern, so the year is left out and the label only shows day and month.
        weekTimeView.text = String.format(itemView.context.getString(R.string.date_s_s),
            requestTime.millisecondToDate().getDateStartWeek().toStringFormat("dd.MM"), requestTime.millisecondToDate().getDateEndWeek().toStringFormat("dd.MM"))
    }
}
