/*
 * Shows report reasons as rows with a checkbox and a label, and toggles a row's selection when it
 * is tapped. The adapter keeps its own list, and updateAdapter replaces that list whole. The list
 * holds the same wrapper objects the caller passed in, so when a holder flips isSelected in place,
 * the caller's wrappers change too. After each flip, the holder hands the wrapper to the listener
 * given at construction.
 */
package com.dalvivo.ecommerce.module.live_stream.report

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.inflateView
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter

import kotlinx.android.synthetic.main.item_reason_report_live_stream.view.*

class ReportLiveStreamAdapter(
    private val onClickItemListener: (ReasonReportWrapper) -> Unit
) : BaseAdapter<ReportLiveStreamAdapter.ItemReasonReportLiveStreamVH>() {

    private val items = mutableListOf<ReasonReportWrapper>()

    fun updateAdapter(reasons: List<ReasonReportWrapper>) {
        items.clear()
        items.addAll(reasons)
        // The whole list is refreshed with no diffing, so every visible row rebinds.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemReasonReportLiveStreamVH {
        return ItemReasonReportLiveStreamVH(
            parent.inflateView(R.layout.item_reason_report_live_stream),
            onClickItemListener
        )
    }

    override fun onBindViewHolder(holder: ItemReasonReportLiveStreamVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class ItemReasonReportLiveStreamVH(
        view: View,
        private val onClickItemListener: (ReasonReportWrapper) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(reasonReportWrapper: ReasonReportWrapper) {
            // The checkbox is set from the flag on every bind because holders are recycled and may
            // still show a previous row's state.
            itemView.cbSelection.isChecked = reasonReportWrapper.isSelected
            itemView.tvReasonReport.text = reasonReportWrapper.reason.name
            itemView.cbSelection.setOnDelayClickListener {
                // The model is toggled first and then pushed back to the checkbox, so the view and
                // the flag agree before the listener reads the wrapper.
                reasonReportWrapper.isSelected = !reasonReportWrapper.isSelected
                itemView.cbSelection.isChecked = reasonReportWrapper.isSelected
                onClickItemListener(reasonReportWrapper)
            }

            // A tap anywhere on the row does the same toggle as the checkbox, so the label and the
            // row area are also hit targets.
            itemView.setOnDelayClickListener {
                reasonReportWrapper.isSelected = !reasonReportWrapper.isSelected
                itemView.cbSelection.isChecked = reasonReportWrapper.isSelected
                onClickItemListener(reasonReportWrapper)
            }
        }
    }
}
