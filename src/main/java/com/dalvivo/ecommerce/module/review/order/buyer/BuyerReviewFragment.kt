/*
 * Shows the shop's feedback on one order to the buyer and lets the buyer open a reply dialog while
 * no buyer reply exists. The fragment observes two results on an activity-scoped
 * OrderReviewViewModel. The feedback result switches the loading and empty views and fills the
 * screen through updateUI, which also records feedbackId. The reply result shows a toast or a
 * message dialog. Media URL lists are split into videos and images by ".mp4" and passed to
 * MediaReviewAdapter, and a tap on any item opens a media viewer screen.
 */
package com.dalvivo.ecommerce.module.review.order.buyer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.*
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.media.ViewMediaFragment
import com.dalvivo.ecommerce.module.product.FeedbackModel
import com.dalvivo.ecommerce.module.review.order.MediaReviewAdapter
import com.dalvivo.ecommerce.module.review.order.OrderReviewViewModel
import com.dalvivo.ecommerce.module.review.order.buyer.reply_feedback.BuyerReplyFeedbackBottomSheetDialog
import com.dalvivo.ecommerce.pojo.model.Feedback
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_buyer_review.*
import kotlinx.android.synthetic.main.item_review_product.view.*
import javax.inject.Inject

@AndroidEntryPoint
class BuyerReviewFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {

    /**
     * Set only after a successful result whose shop feedback has a non-null id; until then a tap
     * on the reply icon does nothing.
     */
    private var feedbackId: String? = null

    @Inject
    lateinit var userPref: UserPref

    override fun layoutId(): Int = R.layout.fragment_buyer_review

    /**
     * Scoped to the host activity, so every fragment of that activity that uses activityViewModels
     * gets this same instance.
     */
    private val viewModel: OrderReviewViewModel by activityViewModels()

    /**
     * Read once, on first access, from the argument stored by newInstance; it stays null if the
     * fragment was created without it.
     */
    private val orderId by lazy { arguments?.getString(ORDER_ID) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every result first hides the loading view. A Success whose shopFeedbacks is null, or has
        // a null id, shows the empty view and leaves the content views unfilled.
        viewModel.getFeedbackByOrderObs.observe(viewLifecycleOwner, {
            updateUILoading(false)
            when (it) {
                is OrderReviewViewModel.GetFeedbackByOrderState.Success -> {
                    updateUIEmpty(it.orderReview.shopFeedbacks?.id == null)
                    val model = it.orderReview.shopFeedbacks
                    if (model != null && model.id != null) {
                        updateUI(model)

                        feedbackId = model.id
                    }
                }
                is OrderReviewViewModel.GetFeedbackByOrderState.Error -> {
                    updateUIEmpty(true)
                }
                else -> {}
            }
        })

        // hideLoading runs after every state, not only after Success or Error.
        viewModel.createBuyerReplyFeedbackShopObs.observe(viewLifecycleOwner, {
            when (it) {
                is OrderReviewViewModel.CreateBuyerReplyFeedbackShopState.Success -> {
                    showToast(getString(R.string.success))
                }
                is OrderReviewViewModel.CreateBuyerReplyFeedbackShopState.Error -> {
                    showToastDialog(it.message)
                }
                else -> {}
            }
            hideLoading()
        })

        // The loading view stays up until the first feedback result reaches the observer above.
        updateUILoading(true)

        // Both ids are required, so a click before a successful load returns without opening the
        // dialog.
        ivReply.setOnDelayClickListener {
            val feedbackId = feedbackId ?: return@setOnDelayClickListener
            val orderId = orderId ?: return@setOnDelayClickListener
            BuyerReplyFeedbackBottomSheetDialog(
                feedbackId,
                orderId
            ).show(parentFragmentManager, BuyerReplyFeedbackBottomSheetDialog::class.java.simpleName)
        }
    }

    /**
     * Display text comes from FeedbackModel, while order items, medias and buyerFeedback are read
     * from the raw Feedback.
     */
    private fun updateUI(item: Feedback) {
        val model = FeedbackModel(item)

        ivAvatar.loadImageCommon(
            model.userAvatar,
            R.drawable.ic_default_avatar
        )

        tvUserName.text = model.userName

        view3.setVisible(!item.orderItems.isNullOrEmpty())
        viewProducts.setVisible(!item.orderItems.isNullOrEmpty())
        // Clears earlier rows so a repeated result does not duplicate the product list.
        viewProducts.removeAllViews()
        item.orderItems?.forEach { orderItem ->
            val view =
                requireContext().inflateView(R.layout.item_review_product)
            view.ivProductImage.loadImageProduct(model.getOrderItemProductImage(orderItem) ?: "")
            view.tvProductName.text = model.getOrderItemProductName(orderItem)
            view.tvType.setVisible(model.getOrderItemProductVariation(orderItem).isNotEmpty())
            // The variation label is set only when it is non-empty; otherwise tvType is hidden.
            if (model.getOrderItemProductVariation(orderItem).isNotEmpty()) {
                view.tvType.text =
                    getString(R.string.variation_s, model.getOrderItemProductVariation(orderItem))
            }
            viewProducts.addView(view)
        }

        customRatingBar.setRating(model.voteStart)

        tvReviewDate.text = model.timeUpdateAt

        tvContent.text = model.content
        tvContent.setVisible(model.content.isNotEmpty())

        // A new adapter is built on each call and replaces the previous one, so media from an
        // earlier result is not carried over.
        val mediaAdapter =
            MediaReviewAdapter({ urls, url ->
                openMediaList(urls, url)
            }, { urls, url ->
                openMediaList(urls, url)
            })

        rvMedia?.apply {
            adapter = mediaAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The RecyclerView keeps its decorations between calls, so spacing is added only the
            // first time.
            if (itemDecorationCount == 0) addItemDecoration(SpacingItemDecoration(4f.toPx(context), false, true))
        }
        rvMedia.setVisible(model.contentMedias.isNotEmpty())
        // Visibility follows model.contentMedias, but the entries come from item.medias. For
        // ["a.jpg","b.mp4","c.png"], b.mp4 is added as a video and [a.jpg, c.png] as images.
        if (model.contentMedias.isNotEmpty()) {
            // Entries containing ".mp4" are shown as videos, everything else as images
            val medias = item.medias ?: listOf()
            val videos = medias.filter { it.contains(".mp4") }
            val images = medias.filterNot { videos.contains(it) }
            if (videos.isNotEmpty()) {
                videos.forEach {
                    mediaAdapter.addVideo(it)
                }
            }
            if (images.isNotEmpty()) {
                mediaAdapter.addImages(images)
            }
        }

        // Once the buyer has replied, the reply is shown and the reply icon is hidden, so only one
        // reply can be started from here.
        if (item.buyerFeedback != null) {
            llBuyerFeedBack.show()
            ivReply.hide()
            tvBuyerFeedbackContent.text = model.buyerFeedbackContent
            setShopFeedbackMedias(model.buyerFeedbackMedias)
        } else {
            llBuyerFeedBack.hide()
            ivReply.show()
        }

    }

    private fun setShopFeedbackMedias(medias: List<String>) {
        val mediaAdapter =
            MediaReviewAdapter({ urls, url ->
                openMediaList(urls, url)
            }, { urls, url ->
                openMediaList(urls, url)
            })

        rvBuyerFeedbackMedias?.apply {
            adapter = mediaAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            if (itemDecorationCount == 0) addItemDecoration(SpacingItemDecoration(4f.toPx(context), false, true))
        }

        if (medias.isNotEmpty()) {
            val images = medias
            // Only the first entry containing ".mp4" becomes a video. The filter below drops
            // entries contained in that URL, so [x.jpg, v.mp4] gives video v.mp4 and images
            // [x.jpg].
            val video = images.find { it.contains(".mp4") } ?: ""
            val sourceImages = images.filterNot { video.contains(it) }
            if (video.isNotEmpty()) {
                mediaAdapter.addVideo(video)
            }
            if (sourceImages.isNotEmpty()) {
                mediaAdapter.addImages(sourceImages)
            }
        }
    }

    private fun updateUILoading(isShow: Boolean) {
        viewLoading.setVisible(isShow)
    }

    private fun updateUIEmpty(isShow: Boolean) {
        viewDataEmpty.setVisible(isShow)
    }

    /**
     * The viewer receives the full list and the tapped entry under the keys "medias" and
     * "media_selected".
     */
    private fun openMediaList(items: List<String>, itemCurrent: String) {
        val intent =
            IntentActivity.getIntent(
                requireContext(),
                ViewMediaFragment::class.java
            )
        intent.putExtra("medias", ArrayList(items))
        intent.putExtra("media_selected", itemCurrent)
        startActivity(intent)
    }

    companion object {

        private const val ORDER_ID = "order_id"

        /**
         * Stores the order id under ORDER_ID, where the lazy orderId property reads it.
         */
        fun newInstance(orderId: String) = BuyerReviewFragment().apply {
            arguments = Bundle().apply {
                putString(ORDER_ID, orderId)
            }
        }
    }
}
