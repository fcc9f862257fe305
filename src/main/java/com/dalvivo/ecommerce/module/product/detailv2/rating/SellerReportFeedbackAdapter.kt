/*
 * Shows a list of report reasons for seller feedback, with each row displaying the reason's
 * content and passing a tap to one of two callbacks supplied by the caller. The adapter keeps its
 * own list of reasons, which updateReports replaces in full, and hands both callbacks to every
 * view holder it creates so each row picks which one to call.
 */
package com.dalvivo.ecommerce.module.product.detailv2.rating

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.ReasonReportFeedback

class SellerReportFeedbackAdapter(
    private val onReportFeedbackClickListener: ((reasonReport: ReasonReportFeedback) -> Unit),
    private val onInputReportFeedbackReasonListener: ((reasonReport: ReasonReportFeedback) -> Unit),
) : BaseAdapter<SellerReportFeedbackAdapter.ReportVH>() {

    /**
     * Backing list owned by the adapter; updateReports copies the given elements into it, so later
     * changes to the caller's list do not affect what is shown.
     */
    private val reports: MutableList<ReasonReportFeedback> = mutableListOf()

    fun updateReports(listReasonReport: List<ReasonReportFeedback>) {
        reports.clear()
        reports.addAll(listReasonReport)
        // No diff is computed, so every row is redrawn; passing an empty list clears all rows.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportVH {
        val view = inflateView(parent, R.layout.item_option_report)
        return ReportVH(view, onReportFeedbackClickListener, onInputReportFeedbackReasonListener)
    }

    override fun onBindViewHolder(holder: ReportVH, position: Int) {
        holder.bind(reports[position])
    }

    override fun getItemCount(): Int = reports.size

    class ReportVH(
        view: View,
        private val onReportFeedbackClickListener: ((reasonReport: ReasonReportFeedback) -> Unit),
        private val onInputReportFeedbackReasonListener: ((reasonReport: ReasonReportFeedback) -> Unit),
    ) : RecyclerView.ViewHolder(view) {

        fun bind(reasonReport: ReasonReportFeedback) {
            itemView.findViewById<TextView>(R.id.tvOption).text = reasonReport.content
            itemView.setOnDelayClickListener {
                // Reasons that need free text go to the input listener instead of being reported directly
                if (reasonReport.isInputContent == true) {
                    // Only an explicit true takes the input path; false or null falls through to
                    // the direct report callback.
                    onInputReportFeedbackReasonListener.invoke(reasonReport)
                } else {
                    onReportFeedbackClickListener.invoke(reasonReport)
                }
            }
        }
    }
}
