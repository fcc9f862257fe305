/*
 * Shows report reasons as text rows in a RecyclerView and hands a tapped Report to the optional
 * callback given to the constructor, which every view holder receives; the whole list is replaced
 * through updateAdapter.
 */
package com.dalvivo.modules.report.menu

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.R
import com.dalvivo.common.ext.inflateView
import com.dalvivo.modules.base.BaseAdapter
import com.dalvivo.pojo.models.Report

class MenuReportAdapter(private val onTapItem: ((Report) -> Any)? = null) :
    BaseAdapter<MenuReportAdapter.ItemReportVH>() {
    private val items = mutableListOf<Report>()

    /**
     * Clears and refills the backing list, then rebinds every row; passing an empty list leaves no
     * rows.
     */
    fun updateAdapter(reports: List<Report>) {
        this.items.clear()
        this.items.addAll(reports)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemReportVH {
        val view = parent.inflateView(R.layout.item_report)
        return ItemReportVH(view, onTapItem)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemReportVH, position: Int) {
        holder.bind(items[position])
    }

    class ItemReportVH(view: View, private val onTapItem: ((Report) -> Any)? = null) :
        RecyclerView.ViewHolder(view) {
        private val content = view.findViewById<TextView>(com.bidu.R.id.tvContent)

        fun bind(report: Report) {
            content.text = report.content
            // Each bind sets a fresh listener, so a recycled row reports the item it now shows;
            // with no callback, taps do nothing.
            itemView.setOnClickListener { onTapItem?.invoke(report) }
        }
    }

}
