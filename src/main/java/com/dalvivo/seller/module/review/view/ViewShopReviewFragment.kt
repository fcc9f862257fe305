/*
 * Displays the feedback entries of one order in a list, fed by a view model shared with the host
 * activity. onViewCreated attaches the adapter, subscribes to the feedback state and then marks
 * the screen as loading. Each state received recomputes the loading and empty indicators, and a
 * success also loads the feedback into the adapter. Adapter callbacks open a media viewer
 * activity, a reply sheet or a report sheet. A successful reply asks the view model to fetch the
 * feedback again, and the result returns through the same observer.
 */
package com.dalvivo.seller.module.review.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.common.ext.setVisible
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseFragment
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.media.SellerViewMediaFragment
import com.dalvivo.seller.module.review.shop.reply_feedback.SellerReplyFeedbackBottomSheetDialog
import com.dalvivo.seller.module.review.shop.report_feedback.SellerReportFeedbackBottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ViewShopReviewFragment : BaseFragment() {
    companion object {
        private const val ORDER_ID = "order_id"

        fun newInstance(): ViewShopReviewFragment {
            return ViewShopReviewFragment()
        }
    }

    /**
     * Scoped to the host activity, so the fragment reads whatever state that shared instance
     * publishes.
     */
    private val viewModel: ViewReviewOrderViewModel by activityViewModels()
    /**
     * Lazy, so the adapter is first built when initRecyclerView runs, after the view exists.
     */
    private val shopReviewAdapter: ViewShopReviewAdapter by lazy {
        ViewShopReviewAdapter(
            onItemReviewClickListener = { mediaUrls, mediaShow ->
                openMediaList(
                    mediaUrls = mediaUrls,
                    mediaShow = mediaShow
                )
            },
            onReplyFeedbackClickListener = {
                openReplyFeedbackBottomSheet(
                    feedbackId = it.id,
                    orderId = it.orderedItem?.orderId
                )
            },
            onReportClickListener = {
                openReportBottomSheet(
                    feedbackId = it.id
                )
            }
        )
    }

    override fun layoutId(): Int {
        return R.layout.fragment_view_shop_review_seller
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()

        viewModel.getFeedbackByOrderObs.observe(viewLifecycleOwner) { responseData ->
            when (responseData) {
                is ViewReviewOrderViewModel.GetFeedbackByOrderState.Error -> {
                }
                is ViewReviewOrderViewModel.GetFeedbackByOrderState.Success -> {
                    // A null feedback list leaves the adapter's previous contents in place.
                    responseData.orderReview.userFeedbacks?.let {
                        shopReviewAdapter.updateAdapter(it)
                    }
                }
                else -> {}
            }
            // Runs for every state, including Error, so the loading label always clears once any
            // result arrives.
            updateUI(false)
        }

        // The observer is called only after the view lifecycle starts, so this loading state is
        // set before the first result is handled.
        updateUI(isLoading = true)
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvShopReview)?.apply {
            adapter = shopReviewAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun updateUI(isLoading: Boolean = false) {
        // With 0 items, loading shows the label and hides the no-data group, while a finished load
        // does the reverse. Once any items exist, both stay hidden.
        requireView().findViewById<TextView>(R.id.tvLoading).setVisible(isLoading && shopReviewAdapter.itemCount == 0)
        requireView().findViewById<Group>(R.id.groupNoData).setVisible(!isLoading && shopReviewAdapter.itemCount == 0)
    }

    private fun openMediaList(
        mediaUrls: List<String>,
        mediaShow: String,
    ) {
        val intent = IntentActivity.getIntent(requireContext(), SellerViewMediaFragment::class.java)
        // Wrapped in an ArrayList so putExtra accepts the list as a serializable extra.
        intent.putExtra("medias", ArrayList(mediaUrls))
        intent.putExtra("media_selected", mediaShow)
        startActivity(intent)
    }

    private fun openReplyFeedbackBottomSheet(feedbackId: String?, orderId: String?) {
        // Without a feedback id, no sheet opens.
        feedbackId?.let {
            // A successful reply reloads the order's feedback so that the list shows the new
            // reply.
            SellerReplyFeedbackBottomSheetDialog(
                feedbackId = it,
                onReplySuccess = {
                    viewModel.getFeedbackByOrder()
                },
                onRequestPermissionPhoto = { requestPermissionForTakeImage(it) },
                onRequestPermissionVideo = { requestPermissionForVideo(it) },
            ).show(
                parentFragmentManager,
                SellerReplyFeedbackBottomSheetDialog::class.simpleName
            )
        }
    }

    private fun openReportBottomSheet(feedbackId: String?) {
        // Unlike the reply sheet, reporting triggers no reload.
        feedbackId?.let {
            SellerReportFeedbackBottomSheetDialog(
                feedbackId = it
            ).show(
                parentFragmentManager,
                SellerReportFeedbackBottomSheetDialog::class.simpleName
            )
        }
    }
}
