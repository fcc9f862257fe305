/*
 * Shows a list of Report entries as single text rows in a RecyclerView and passes a tapped row's
 * Report to an optional callback. The adapter keeps its own copy of the list, and every holder
 * gets the same callback when it is created.
 */
package com.dalvivo.ecommerce.module.report

import com.dalvivo.common.ext.inflateView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.Report

class MenuReportAdapter(private val onTapItem: ((report: Report) -> Unit)? = null) :
    BaseAdapter<MenuReportAdapter.ItemReportVH>() {
    private val items = ArrayList<Report>()

    /**
     * Replaces the whole list instead of merging, so callers must pass the full set each time. The
     * entries are copied into items, so later changes to the caller's list are not seen.
     */
    fun updateAdapter(reports: List<Report>) {
        items.clear()
        items.addAll(reports)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemReportVH {
        return ItemReportVH(parent.inflateView(R.layout.item_menu_report), onTapItem)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemReportVH, position: Int) {
        holder.bind(items[position])
    }


    class ItemReportVH(
        view: View,
        private val onTapItem: ((report: Report) -> Unit)? = null
    ) : RecyclerView.ViewHolder(view) {

        private val content: TextView = view.findViewById(R.id.tvContent)

        fun bind(report: Report) {
            content.text = report.content
            // The listener is set again on every bind because a recycled holder may now show a
            // different Report. With a null callback, a tap does nothing.
            itemView.setOnClickListener {
                onTapItem?.invoke(report)
            }
        }

    }
}
