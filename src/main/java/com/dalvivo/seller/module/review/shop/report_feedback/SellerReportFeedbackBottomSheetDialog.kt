/*
 * Lets a seller report a piece of feedback by picking a reason from a list. On view creation it
 * asks the view model for the reasons, observes two LiveData streams and fills a vertical list
 * through the adapter. A chosen preset reason, or text typed into a dialog, is sent with the
 * feedback id. Success closes this sheet and opens a completion sheet, and errors show a toast.
 */
package com.dalvivo.seller.module.review.shop.report_feedback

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
import com.dalvivo.seller.R
import com.dalvivo.modules.report.result.ReportCompleteBottomSheet
import com.dalvivo.seller.module.base.BaseBottomSheet
import dagger.hilt.android.AndroidEntryPoint

/**
 * The feedback id is kept in the arguments, so the sheet that the system re-creates has it too.
 */
@AndroidEntryPoint
class SellerReportFeedbackBottomSheetDialog() : BaseBottomSheet() {

  /**
   * Used when opening the sheet in code; the no-argument constructor is left for the system when
   * it re-creates the fragment.
   */
  constructor(feedbackId: String) : this() {
    arguments = bundleOf(KEY_FEEDBACK_ID to feedbackId)
  }

  /**
   * requireArguments throws if no bundle was set, while a bundle without the key yields an empty
   * id.
   */
  private val feedbackId: String get() = requireArguments().getString(KEY_FEEDBACK_ID).orEmpty()
  /**
   * Scoped to this fragment, so the request state survives configuration changes but not
   * dismissal.
   */
  private val viewModel by viewModels<SellerReportFeedbackViewModel>()
  private lateinit var sellerReportFeedbackAdapter: SellerReportFeedbackAdapter

  override fun getLayoutRes(): Int = R.layout.bottom_sheet_report_feedback

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The result arrives only through getReportFeedbackReasonObs below.
    viewModel.getReportFeedbackReason()
    // These observers use the lateinit adapter set later in this method; LiveData delivers only
    // once the view lifecycle is started, after onViewCreated returns.
    viewModel.getReportFeedbackReasonObs.observe(viewLifecycleOwner, getReportFeedbackReasonObserver)
    viewModel.sellerReportFeedbackObs.observe(viewLifecycleOwner, sellerReportFeedbackObserver)
    // First callback reports with a preset reason, second asks the user to type one
    sellerReportFeedbackAdapter =
      SellerReportFeedbackAdapter({ reasons ->
        reasons.content?.let { content ->
          viewModel.sellerReportFeedback(feedbackId, content)
        }
      }, { reasons ->
        InputValueDialog(
          requireContext(),
          getString(R.string.report_feedback_reason),
          null,
          null,
          getString(R.string.input_report_feedback_reason),
          null,
          null,
          getString(R.string.send),
          getString(R.string.cancel),
          {
            // Typed text takes the same request path as a preset reason.
            viewModel.sellerReportFeedback(feedbackId, it)
          }, {

          }, {

          }
        ).show()
      })
    // Must follow the adapter assignment, or reading the lateinit field throws.
    initRecyclerView()
    requireView().findViewById<ImageView>(R.id.ivClose).setOnDelayClickListener {
      dismiss()
    }
  }

  private fun initRecyclerView() {
    requireView().findViewById<RecyclerView>(R.id.rvOptionsReport).apply {
      layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
      adapter = sellerReportFeedbackAdapter
    }
  }

  private val getReportFeedbackReasonObserver =
    Observer<SellerReportFeedbackViewModel.GetReportFeedbackReasonState> {
      when (it) {
        is SellerReportFeedbackViewModel.GetReportFeedbackReasonState.Success -> {
          sellerReportFeedbackAdapter.updateReports(it.reports)
        }
        is SellerReportFeedbackViewModel.GetReportFeedbackReasonState.Error -> {
          showToast(it.message)
        }
        is SellerReportFeedbackViewModel.GetReportFeedbackReasonState.Loading -> Unit
      }
    }

  private val sellerReportFeedbackObserver =
    Observer<SellerReportFeedbackViewModel.SellerReportFeedbackState> {
      when (it) {
        is SellerReportFeedbackViewModel.SellerReportFeedbackState.Success -> {
          // The completion sheet goes to parentFragmentManager, so it still shows after this sheet
          // is dismissed.
          dismiss()
          ReportCompleteBottomSheet.newInstance()
            .show(parentFragmentManager, ReportCompleteBottomSheet::class.simpleName)
        }
        is SellerReportFeedbackViewModel.SellerReportFeedbackState.Error -> {
          showToast(it.message)
        }
        is SellerReportFeedbackViewModel.SellerReportFeedbackState.Loading -> Unit
      }
    }

  companion object {
    /**
     * Shared by the constructor that writes the id and the getter that reads it.
     */
    private const val KEY_FEEDBACK_ID = "feedback_id"
  }
}
