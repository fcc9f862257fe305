/*
 * Bottom sheet where a buyer writes a reply to a shop's feedback and sends it through
 * BuyerReplyFeedbackViewModel. The send button passes the feedback id and the typed text to the
 * view model, and the result comes back through its LiveData, which onViewCreated observes. On
 * success the hosting activity finishes and OrderReviewFragment opens for the same order in buyer
 * mode. On error a toast shows the message.
 */
package com.dalvivo.ecommerce.module.review.order.buyer.reply_feedback

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseBottomSheet
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.review.order.OrderReviewFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.bottom_sheet_reply_feedback.view.*

@AndroidEntryPoint
class BuyerReplyFeedbackBottomSheetDialog() :
  BaseBottomSheet() {

  // The ids go into arguments, so the sheet keeps them when the system re-creates it.
  constructor(feedbackId: String, orderId: String) : this() {
    arguments = bundleOf("feedback_id" to feedbackId, "order_id" to orderId)
  }

  // The lazy reads run on first use, after the arguments are set. A missing key gives an empty id
  // rather than a crash.
  private val feedbackId by lazy { requireArguments().getString("feedback_id").orEmpty() }
  private val orderId by lazy { requireArguments().getString("order_id").orEmpty() }

  override fun getLayoutRes(): Int {
    return R.layout.bottom_sheet_reply_feedback
  }

  private val viewModel: BuyerReplyFeedbackViewModel by viewModels()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Observing with viewLifecycleOwner removes the observer when the view is destroyed. LiveData
    // hands its latest value to a new observer, so a state posted earlier also reaches a
    // re-created view.
    viewModel.createBuyerReplyFeedbackShopObs.observe(viewLifecycleOwner, replyFeedbackObserver)
    setEventListener()
  }


  private fun setEventListener() {
    view!!.btClose.setOnDelayClickListener {
      // Only ask for confirmation when there is unsent text
      if (view!!.etInputFeedback.text.toString().isEmpty()) {
        dismiss()
      } else {
        // Only the positive action dismisses the sheet. The empty cancel callback leaves the sheet
        // open with its text intact.
        ConfirmDialog(
          requireContext(),
          message = getString(R.string.are_you_sure_to_cancel_feedback),
          positiveText = getString(R.string.delete),
          negativeText =getString(R.string.cancel),
          isShowNegative = false,
          action = {
            dismiss()
          },
          cancel = {

          }
        ).show()
      }
    }

    view!!.viewSend.setOnDelayClickListener {
      val content = view!!.etInputFeedback.text.toString()
      // The outcome does not come back from this call; it arrives asynchronously in
      // replyFeedbackObserver.
      viewModel.userReplyFeedbackShop(feedbackId , content)
    }
  }

  private val replyFeedbackObserver =
    Observer<BuyerReplyFeedbackViewModel.CreateBuyerReplyFeedbackShopState> { state ->
      when (state) {
        is BuyerReplyFeedbackViewModel.CreateBuyerReplyFeedbackShopState.Loading -> {
        }
        is BuyerReplyFeedbackViewModel.CreateBuyerReplyFeedbackShopState.Error -> {
          showToast(state.message)
        }
        is BuyerReplyFeedbackViewModel.CreateBuyerReplyFeedbackShopState.Success -> {
          showToast(R.string.success)
          // finish() only schedules the activity's teardown, so the fragment is still attached for
          // the startActivity call below. The review screen then takes the finished activity's
          // place.
          activity?.finish()
          startActivity(
            IntentActivity.getIntent(
              requireContext(),
              OrderReviewFragment::class.java,
            ).also {
              // orderId comes from this sheet's arguments, so the review screen reopens for the
              // same order.
              it.putExtra("extra_order_id", orderId)
              it.putExtra("is_buyer_review", true)
            }
          )
        }
      }
    }
}
