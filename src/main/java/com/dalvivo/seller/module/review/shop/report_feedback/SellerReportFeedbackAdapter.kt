/*
 * Shows report reasons as one text row each and routes a tap on a row to one of two callbacks.
 * updateReports swaps in a whole new list and redraws every row. When a row is bound, a click
 * listener on the whole row is set. On tap, a reason whose isInputContent is true goes to the
 * input callback, which receives the reason and lets the user type their own text. Every other
 * reason goes to the direct report callback.
 */
package com.dalvivo.seller.module.review.shop.report_feedback

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.pojo.model.ReasonReport

import kotlinx.android.synthetic.main.item_option_report.view.tvOption

class SellerReportFeedbackAdapter(
    private val onReportFeedbackClickListener: (ReasonReport) -> Unit,
    private val onInputReportFeedbackReasonListener: (ReasonReport) -> Unit,
) : BaseAdapter<SellerReportFeedbackAdapter.ReportVH>() {


    /**
     * Holds its own copy of the entries, so later changes to the caller's list appear only after
     * another updateReports call.
     */
    private val reports = arrayListOf<ReasonReport>()
    fun updateReports(listReasonReport: List<ReasonReport>) {
        reports.clear()
        reports.addAll(listReasonReport)
        // The whole list is replaced, so every row is redrawn rather than only the changed ones.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportVH {
        return ReportVH(
            inflateView(parent, R.layout.item_option_report),
            onReportFeedbackClickListener, onInputReportFeedbackReasonListener
        )
    }

    override fun onBindViewHolder(holder: ReportVH, position: Int) {
        return holder.bind(reports[position])
    }

    override fun getItemCount(): Int {
        return reports.size
    }

    class ReportVH(
        view: View,
        val onReportFeedbackClickListener: (ReasonReport) -> Unit,
        val onInputReportFeedbackReasonListener: (ReasonReport) -> Unit,
    ) : RecyclerView.ViewHolder(view) {


        fun bind(reasonReport: ReasonReport) {
            itemView.tvOption.text = reasonReport.content
            // The listener is set again on each bind, so a reused row always reports the reason it
            // now shows.
            itemView.setOnDelayClickListener {
                // Null and false both take the direct report path.
                if (reasonReport.isInputContent == true) {
                    onInputReportFeedbackReasonListener(reasonReport)
                } else {
                    onReportFeedbackClickListener(reasonReport)
                }
            }
        }
    }
}
