/*
 * A bottom sheet that loads report reasons for one piece of feedback, lists them, and sends the
 * report when the user taps a reason or types their own. onViewCreated starts the reason request,
 * observes both view model streams and builds the adapter before attaching it to the list. Reasons
 * fill the adapter, and a successful report closes this sheet and opens ReportCompleteBottomSheet.
 * Errors from either request appear as a toast, and the sheet stays open.
 */
package com.dalvivo.ecommerce.module.product.detailv2.rating

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.widgets.InputValueDialog
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseBottomSheet
import com.dalvivo.modules.report.result.ReportCompleteBottomSheet
import dagger.hilt.android.AndroidEntryPoint

/**
 * The feedback id is kept in the arguments, so the sheet that the system re-creates has it too.
 */
@AndroidEntryPoint
class ReportFeedbackBottomSheetDialog() :
    BaseBottomSheet() {

    /**
     * The no-argument primary constructor is still there so the framework can create the sheet
     * itself; this one only fills the arguments.
     */
    constructor(feedbackId: String) : this() {
        arguments = bundleOf(KEY_FEEDBACK_ID to feedbackId)
    }

    /**
     * Read from the arguments on every access. A missing key gives an empty string, and
     * requireArguments throws if the sheet was built with no arguments at all.
     */
    private val feedbackId: String get() = requireArguments().getString(KEY_FEEDBACK_ID).orEmpty()

    private val viewModel by viewModels<ReportFeedbackViewModel>()

    override fun getLayoutRes() = R.layout.bottom_sheet_report_feedback

    private lateinit var sellerReportFeedbackAdapter: SellerReportFeedbackAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request runs each time the view is created, so a re-created view fetches the reasons
        // again.
        viewModel.getReportFeedbackReason()
        // LiveData delivers only once viewLifecycleOwner is started, which happens after
        // onViewCreated returns, so the lateinit adapter is always set before either observer uses
        // it.
        viewModel.getReportFeedbackReasonObs.observe(
            viewLifecycleOwner,
            getReportFeedbackReasonObserver
        )
        viewModel.reportFeedbackObs.observe(viewLifecycleOwner, sellerReportFeedbackObserver)
        sellerReportFeedbackAdapter = SellerReportFeedbackAdapter(
            {
                // Tapping a listed reason sends its content. A reason with null content sends
                // nothing.
                it.content?.let { content ->
                    viewModel.reportFeedback(feedbackId, content)
                }
            },
            {
                // The second callback is for a custom reason. The typed text goes to the same
                // report call, while cancelling or submitting empty input does nothing.
                InputValueDialog(
                    requireContext(),
                    getString(R.string.report_feedback_reason),
                    hint = getString(R.string.input_report_feedback_reason),
                    submitText = getString(R.string.send),
                    cancelText = getString(R.string.cancel),
                    onSubmitCallback = { rp ->
                        viewModel.reportFeedback(feedbackId, rp)
                    },
                    onCancelCallback = {},
                    onEmptyCallback = {}
                ).show()
            }
        )
        initRecyclerView()
        val ivClose = requireView().findViewById<ImageView>(R.id.ivClose)
        ivClose.setOnDelayClickListener {
            dismiss()
        }
    }

    private val getReportFeedbackReasonObserver = Observer<ReportFeedbackViewModel.GetReportFeedbackReasonState> {
        when (it) {
            is ReportFeedbackViewModel.GetReportFeedbackReasonState.Loading -> {
            }
            is ReportFeedbackViewModel.GetReportFeedbackReasonState.Success -> {
                sellerReportFeedbackAdapter.updateReports(it.reports)
            }
            is ReportFeedbackViewModel.GetReportFeedbackReasonState.Error -> {
                showToast(it.message)
            }
        }
    }

    private val sellerReportFeedbackObserver = Observer<ReportFeedbackViewModel.ReportFeedbackState> {
        when (it) {
            is ReportFeedbackViewModel.ReportFeedbackState.Loading -> {
            }
            is ReportFeedbackViewModel.ReportFeedbackState.Success -> {
                // The sheet is dismissed first, then the completion sheet goes onto the parent's
                // manager so it does not depend on this sheet.
                dismiss()
                ReportCompleteBottomSheet.newInstance()
                    .show(parentFragmentManager, ReportCompleteBottomSheet::class.simpleName)
            }
            is ReportFeedbackViewModel.ReportFeedbackState.Error -> {
                showToast(it.message)
            }
        }
    }

    private fun initRecyclerView() {
        val rvOptionsReport = requireView().findViewById<RecyclerView>(R.id.rvOptionsReport)
        rvOptionsReport.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = sellerReportFeedbackAdapter
        }
    }

    companion object {
        private const val KEY_FEEDBACK_ID = "feedback_id"
    }
}
