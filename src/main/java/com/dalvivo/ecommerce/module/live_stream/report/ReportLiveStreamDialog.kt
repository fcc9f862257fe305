/*
 * Shows a bottom sheet where the user picks report reasons or types a custom one, then sends a
 * report for the given stream. When the view is created, it sets up the list and wires the inputs.
 * It then subscribes to three observable streams from the view model and only after that requests
 * the reason list. Selections and custom text go to the view model, and lists it emits replace the
 * adapter contents. A successful report runs onCallback and closes the sheet; a failure to load
 * reasons shows a toast and also closes it.
 */
package com.dalvivo.ecommerce.module.live_stream.report

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseBottomSheetDialogFragment
import com.dalvivo.ecommerce.module.live_stream.report.ReportLiveStreamViewModel.CreateReportLiveStreamState
import com.dalvivo.ecommerce.module.live_stream.report.ReportLiveStreamViewModel.GetListReasonReportLiveStreamState

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.android.synthetic.main.dialog_fragment_livestream_report.*

@AndroidEntryPoint
class ReportLiveStreamDialog(
    private val streamId: String = "",
    private val onCallback: () -> Unit = {}
) : BaseBottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): its stream id and callback are gone.
        if (savedInstanceState != null) dismiss()
    }

    private val viewModel: ReportLiveStreamViewModel by viewModels()
    override val layoutRes: Int
        get() = R.layout.dialog_fragment_livestream_report

    // The adapter is lazy because it calls into viewModel; it is built on first use, in
    // initRecyclerView.
    private val reasonAdapter by lazy {
        ReportLiveStreamAdapter { reason ->
            viewModel.onSelectionItemReasonReport(reason)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        // The request is made after the observers are registered, so its result reaches an active
        // observer.
        viewModel.getListReasonReportLiveStream()
    }

    private fun registerViewModelObs() {
        // An error while loading reasons closes the sheet because there is nothing to choose from;
        // Loading shows nothing.
        viewModel.getListReasonReportLiveStreamObs.observe(viewLifecycleOwner) { state ->
            when(state) {
                is GetListReasonReportLiveStreamState.Error -> {
                    showToast(state.message)
                    dismiss()
                }
                is GetListReasonReportLiveStreamState.Loading -> {}
                is GetListReasonReportLiveStreamState.Success -> {
                    reasonAdapter.updateAdapter(state.reasons)
                }
            }
        }
        // Each emitted list replaces the adapter contents whole, the same way the load result
        // does.
        viewModel.updateReasonReportObs.observe(viewLifecycleOwner) { listWrapper ->
            reasonAdapter.updateAdapter(listWrapper)
        }
        // A failed send only shows a toast and leaves the sheet open for another try; on success
        // the caller is notified before the sheet is dismissed.
        viewModel.createReportLiveStreamStateObs.observe(viewLifecycleOwner) { state ->
            when(state) {
                is CreateReportLiveStreamState.Error ->
                    showToast(state.message)
                is CreateReportLiveStreamState.Loading -> {}
                is CreateReportLiveStreamState.Success -> {
                    onCallback()
                    dismiss()
                }
            }
        }
    }


    private fun setEventListener() {
        ivCloseDialog.setOnDelayClickListener {
            dismiss()
        }
        etCustomReason.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed and forwarded on every edit, so surrounding spaces never
                // reach the view model.
                viewModel.onChangeCustomReason(s.toString().trim())
            }

        })

        viewSendReport.setOnDelayClickListener {
            // Sending is left to the view model, which reports back through
            // createReportLiveStreamStateObs.
            viewModel.createReport(streamId)
        }
    }

    private fun initRecyclerView() {
        rvReasonReport.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                SpacingItemDecoration(
                    4f.toPx(requireContext()), true, true
                )
            )
            adapter = reasonAdapter
        }
    }
}
