/*
 * Shows the shop's feedback on an order and redraws itself from the feedback state held by the
 * host activity's view model. A loading state shows the spinner, and an error hides the spinner
 * and the empty placeholder. A success state stores the shop feedback and renders it through a
 * FeedbackModel: product rows, rating, date, text, a horizontal media strip and the buyer's reply.
 * Tapping a media item opens a media viewer with the whole list and the chosen item. Tapping edit
 * closes the host activity and starts the edit screen for the same feedback.
 */
package com.dalvivo.seller.module.review.view

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.CircleImageView
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseFragment
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.media.SellerViewMediaFragment
import com.dalvivo.seller.module.review.FeedbackModel
import com.dalvivo.seller.module.review.SellerMediaReviewAdapter
import com.dalvivo.seller.module.review.buyer.SellerBuyerReviewFragment
import com.dalvivo.seller.module.shared.widget.CustomRatingBar
import com.dalvivo.seller.pojo.model.Feedback

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class ViewBuyerReviewFragment: BaseFragment() {
    companion object {
        fun newInstance(): ViewBuyerReviewFragment {
            return ViewBuyerReviewFragment()
        }
    }
    @Inject
    protected lateinit var userPref: UserPref
    /**
     * Scoped to the host activity by activityViewModels, so this fragment reads the same feedback
     * state as anything else in that activity's scope.
     */
    private val viewModel by activityViewModels<ViewReviewOrderViewModel>()
    /**
     * Holds the feedback from the last success state. It stays null before the first success and
     * becomes null again if a success state carries no shop feedback.
     */
    var feedback: Feedback ?= null
    override fun layoutId(): Int = R.layout.fragment_view_buyer_review_seller

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to viewLifecycleOwner, so the requireView calls in the handlers
        // only run while the view exists.
        viewModel.getFeedbackByOrderObs.observe(viewLifecycleOwner){
            if (it is ViewReviewOrderViewModel.GetFeedbackByOrderState.Loading) {
                updateUILoading(true)
            } else if (it is ViewReviewOrderViewModel.GetFeedbackByOrderState.Error) {
                updateUILoading(false)
                // On error the empty placeholder is hidden rather than shown, so any content drawn
                // earlier stays visible.
                updateUIEmpty(isShow = false)
            } else if (it is ViewReviewOrderViewModel.GetFeedbackByOrderState.Success) {
                feedback = it.orderReview.shopFeedbacks
                updateUILoading(false)
                // The placeholder shows when the feedback is absent or has a null id. For example,
                // a feedback object with a null id shows the placeholder and is still rendered by
                // updateUI below.
                updateUIEmpty(feedback?.id == null)
                feedback?.let {review ->
                    updateUI(review)
                }
            }
        }
    }

    private fun updateUI(feedback: Feedback) {
        val model = FeedbackModel(feedback)
        requireView().findViewById<CircleImageView>(R.id.ivAvatar).loadImageAvatar(model.userAvatar)
        requireView().findViewById<TextView>(R.id.tvUserName).text = model.userName
        // The divider and the product list are shown only when orderItems is non-null and
        // non-empty.
        requireView().findViewById<View>(R.id.view3).setVisible(
            feedback.orderItems != null && feedback.orderItems!!.isNotEmpty()
        )

        requireView().findViewById<LinearLayout>(R.id.viewProducts).setVisible(
            feedback.orderItems != null && feedback.orderItems!!.isNotEmpty()
        )
        // Old rows are cleared first, so a repeated success state does not stack duplicate product
        // rows.
        requireView().findViewById<LinearLayout>(R.id.viewProducts).removeAllViews()
        feedback.orderItems?.forEach { orderItem ->
            requireView().findViewById<LinearLayout>(R.id.viewProducts).addView(inflateView(requireContext(), R.layout.item_product_view_review_seller).apply {
                // A missing product image is passed on as an empty string.
                this.findViewById<ImageView>(R.id.ivProductImage).loadImageProduct(model.getOrderItemProductImage(orderItem) ?: "")
                this.findViewById<TextView>(R.id.tvProductName).text = model.getOrderItemProductName(orderItem)
                // The variation line is hidden when its text is empty, but its text is set in
                // either case.
                this.findViewById<TextView>(R.id.tvType).setVisible(model.getOrderItemProductVariation(orderItem).isNotEmpty())
                this.findViewById<TextView>(R.id.tvType).text = getString(R.string.variation_s, model.getOrderItemProductVariation(orderItem))
            })
        }
        requireView().findViewById<CustomRatingBar>(R.id.customRatingBar).setRating(model.voteStart)
        requireView().findViewById<TextView>(R.id.tvReviewDate).text = model.timeCreateAt
        requireView().findViewById<TextView>(R.id.tvContent).text = model.content
        requireView().findViewById<TextView>(R.id.tvContent).setVisible(model.content.isNotEmpty())
        // A new adapter is built on each render. Image taps pass the tapped index as a string
        // selection, and video taps pass the video link itself.
        val mediaAdapter = SellerMediaReviewAdapter(onItemImageClickListener = { s, i ->
            openMediaList(
                s,
                i.toString()
            )
        }, onItemVideoClickListener = { links, video -> openMediaList(links, video) } )
        requireView().findViewById<RecyclerView>(R.id.rvMedia)?.apply {
            this.adapter = mediaAdapter
            this.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            val spacingInPixels = 4f.toPx(this.context)
            // The spacing decoration is added only when none exists, so re-renders do not multiply
            // the gaps. It uses 4 dp converted to pixels, with no gap before the first item and
            // one after the last.
            if (itemDecorationCount == 0) addItemDecoration(SpacingItemDecoration(spacingInPixels, isHasFirstDivider = false, isHasLastDivider = true))
        }

        // Visibility follows model.contentMedias, while the items come from feedback.medias.
        requireView().findViewById<RecyclerView>(R.id.rvMedia).setVisible(model.contentMedias.isNotEmpty())
        if (model.contentMedias.isNotEmpty()) {
            val medias = feedback.medias ?: listOf()
            // Any link containing ".mp4" counts as a video and everything else as an image. For
            // example, ["a.jpg","b.mp4"] adds the video b.mp4 and the image list [a.jpg].
            val videoLinks = medias.filter { s ->  s.contains(".mp4") }
            val images = medias.filter { s -> !videoLinks.contains(s) }

            if (videoLinks.isNotEmpty()) {
                videoLinks.forEach { videoLink ->
                    mediaAdapter.addVideo(videoLink)
                }
            }
            if (images.isNotEmpty()) {
                mediaAdapter.addImages(images)
            }
        }
        // The buyer reply block is shown only when buyerFeedback is non-null.
        if (feedback.buyerFeedback != null) {
            requireView().findViewById<LinearLayout>(R.id.llBuyerFeedBack).show()
            requireView().findViewById<TextView>(R.id.tvBuyerFeedbackContent).text = model.buyerFeedbackContent
        } else {
            requireView().findViewById<LinearLayout>(R.id.llBuyerFeedBack).hide()
        }


        // The host activity is finished before the edit screen starts, so backing out of edit does
        // not return to this stale view.
        requireView().findViewById<ImageView>(R.id.ivEdit).setOnDelayClickListener {
            activity?.finish()
            SellerBuyerReviewFragment.startActivityToEdit(context, feedback = feedback)
        }


    }

    private fun updateUILoading(isLoading: Boolean = false) {
        requireView().findViewById<FrameLayout>(R.id.viewLoading).setVisible(isLoading)
    }
    private fun updateUIEmpty(isShow: Boolean) {
        requireView().findViewById<ConstraintLayout>(R.id.viewDataEmpty).setVisible(isShow)
    }


    /**
     * Sends the full media list as an ArrayList under "medias" and the chosen item under
     * "media_selected" to the media viewer hosted by IntentActivity.
     */
    private fun openMediaList(
        medias: List<String>,
        selection: String,
    ) {
        startActivity(
            IntentActivity.getIntent(requireContext(), SellerViewMediaFragment::class.java).apply {
                this.putExtra("medias", ArrayList(medias))
                this.putExtra("media_selected", selection)
            }
        )
    }

}
