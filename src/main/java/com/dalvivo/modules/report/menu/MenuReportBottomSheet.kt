/*
 * Bottom sheet that loads the report reasons for one feed, lists them, and on a tap either sends a
 * report for that reason or opens a sheet for a written report. Two view-model state streams drive
 * it, one for the reason list and one for sending; the feed id comes from the arguments set by
 * newInstance.
 */
package com.dalvivo.modules.report.menu

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.R
import com.dalvivo.modules.base.BaseBottomSheet
import com.dalvivo.modules.report.input.InputReportBottomSheet
import com.dalvivo.modules.report.result.ReportCompleteBottomSheet
import com.dalvivo.modules.shared.utils.inVisible
import com.dalvivo.modules.shared.utils.show

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MenuReportBottomSheet : BaseBottomSheet() {
    companion object {
        private const val KEY_FEED_ID = "key-feed-id"
        fun newInstance(feedID: String) = MenuReportBottomSheet().apply {
            arguments = Bundle().apply {
                putString(KEY_FEED_ID, feedID)
            }
        }
    }

    private val viewModel: MenuReportViewModel by viewModels()
    /**
     * Falls back to an empty string when the sheet was built without arguments or without the id.
     */
    private val feedID by lazy { arguments?.getString(KEY_FEED_ID) ?: "" }
    override fun layoutId(): Int = R.layout.bottom_sheet_report

    /**
     * Lazy because the callback reads viewModel and feedID; it is first built in onViewCreated,
     * when the adapter is attached.
     */
    private val adapter by lazy {
        MenuReportAdapter(onTapItem = {
            // this reason opens a sheet for a written report instead of sending directly
            if (it.id == "5ff491b192496329b86ac7c8") {
                // This sheet closes before the next one is shown on the parent fragment manager,
                // so the two are not open together.
                dismiss()
                InputReportBottomSheet.newInstance(feedID, it.id ?: "")
                    .show(parentFragmentManager, InputReportBottomSheet::class.simpleName)
            } else {
                viewModel.createReport(it.content ?: "", feedID, it.id ?: "")
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.menuReportsState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is MenuReportViewModel.MenuReportState.Loading -> {
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).inVisible()
                    requireView().findViewById<ProgressBar>(R.id.progressBar).show()
                }
                is MenuReportViewModel.MenuReportState.Success -> {
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).show()
                    requireView().findViewById<ProgressBar>(R.id.progressBar).inVisible()
                    adapter.updateAdapter(state.reports)
                }
                is MenuReportViewModel.MenuReportState.Failed -> {
                    // A failed load leaves nothing to pick from, so the sheet shows the message
                    // and closes.
                    showToast(state.message)
                    dismiss()
                }
            }
        }

        viewModel.reportState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is MenuReportViewModel.ReportState.Loading -> {

                }
                is MenuReportViewModel.ReportState.Success -> {
                    dismiss()
                    ReportCompleteBottomSheet.newInstance()
                        .show(parentFragmentManager, ReportCompleteBottomSheet::class.simpleName)
                }
                is MenuReportViewModel.ReportState.Failed -> {
                    // Unlike a failed load, a failed send keeps the sheet open so another reason
                    // can be tapped.
                    showToast(state.message)
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@MenuReportBottomSheet.context)
            adapter = this@MenuReportBottomSheet.adapter
        }
        requireView().findViewById<ImageView>(R.id.btClose).setOnClickListener {
            dismiss()
        }

        // Runs last, after both observers and the list are set up, so the states it posts find
        // their views and listeners ready.
        viewModel.getMenuReport()
    }
}
