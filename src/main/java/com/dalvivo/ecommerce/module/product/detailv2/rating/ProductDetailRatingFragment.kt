/*
 * Shows a product's rating section: a satisfaction percentage, a row of feedback media thumbnails
 * and a list of feedback reviews, all built from the Product passed in the fragment arguments.
 * onViewCreated wires the click listeners, attaches reviewAdapter to rvFeedbacks, starts observing
 * the shared ViewModel, then wraps the Product in a ProductModel and hands it to displayRatings.
 * Like and unlike results from the ViewModel are applied to ratingAdapter by position. Every media
 * tap goes to ViewMediaFragment through an intent carrying the full media list and the chosen
 * item.
 */
package com.dalvivo.ecommerce.module.product.detailv2.rating

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.media.ViewMediaFragment
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.module.product.detail.rating.RatingAdapter
import com.dalvivo.ecommerce.module.product.detailv2.ProductDetailV2ViewModel
import com.dalvivo.ecommerce.pojo.model.MediaType
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.getTypeMedia
import com.dalvivo.shared.AppPref

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class ProductDetailRatingFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {

    @Inject
    lateinit var appPref: AppPref

    @Inject
    lateinit var userPref: UserPref

    /**
     * Scoped to the host activity, so this fragment and anything else in that activity that asks
     * for ProductDetailV2ViewModel share one instance and its like-feedback streams.
     */
    private val viewModel: ProductDetailV2ViewModel by activityViewModels()

    override fun layoutId(): Int = R.layout.fragment_product_detail_rating

    private val reviewAdapter by lazy {
        // Tapping media inside a review opens the viewer with that review's media list, starting
        // at the tapped item.
        EcommerceReviewAdapter({ medias, selected ->
            openMediaList(
                medias = medias, media = selected
            )
        })
    }

    private val ratingAdapter by lazy {
        FeedbackProductDetailAdapter(
            { medias, selected ->
                // Last matching index, falling back to the first media
                var pos = 0
                // For example, medias [a, b, a] with selected a gives pos 2, and a selected url
                // that is not in the list leaves pos at 0.
                medias.forEachIndexed { index, url -> if (url == selected) pos = index }
                this.onImageClicked(medias, pos)
            },
            { medias, index -> onImageClicked(medias, index) },
            { evaluateId ->
                viewModel.onLikeFeedback(evaluateId)
            }, {
                viewModel.onNavigationReview()
            },
            { feedback ->
                if (feedback.id != null)
                    // Only feedback with a non-null id can be reported; the dialog is shown on the
                    // parent fragment manager, tagged with its class's simple name.
                    ReportFeedbackBottomSheetDialog(feedback.id.orEmpty()).show(
                        this@ProductDetailRatingFragment.parentFragmentManager,
                        ReportFeedbackBottomSheetDialog::class.java.simpleName
                    )
            }
        )
    }

    @Suppress("DEPRECATION")
    private val product by lazy {
        // Null when there are no arguments or the key is missing, and then onViewCreated skips all
        // rating display.
        arguments?.getParcelable<Product>(EXTRA_PRODUCT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEventListener()
        initRecyclerView()
        registerViewModelObs()
        // Called after registerViewModelObs, so the observers above are already attached when the
        // ViewModel starts this registration.
        viewModel.registerLikeFeedbackChangeObs()

        product?.let {
            val productModel = ProductModel(it)
            displayRatings(productModel)
            // The button is visible only when there are more than five feedbacks, matching the
            // five that displayRatings submits; with 7 feedbacks it shows 5 and offers the rest.
            requireView().findViewById<TextView>(R.id.tvViewAll)
                .setVisible(productModel.listFeedback.size > 5)
            // Tapping replaces the five-item list with every feedback and hides the button, so it
            // works once per view.
            requireView().findViewById<TextView>(R.id.tvViewAll).setOnDelayClickListener {
                reviewAdapter.submitList(productModel.listFeedback)
                requireView().findViewById<TextView>(R.id.tvViewAll).hide()
            }
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvFeedbacks).apply {
            adapter = reviewAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun initEventListener() {
        requireView().findViewById<TextView>(R.id.tvViewAllRatings).setOnDelayClickListener {
            viewModel.onNavigationReview()
        }
    }

    private fun registerViewModelObs() {
        // Observed with viewLifecycleOwner so updates stop when the fragment's view is destroyed.
        viewModel.onLikeFeedbackObs.observe(viewLifecycleOwner) {
            when (it) {
                is ProductDetailV2ViewModel.LikeFeedbackState.Loading -> {
                    showLoading()
                }
                is ProductDetailV2ViewModel.LikeFeedbackState.Success -> {
                    hideLoading()
                    showToast(getString(if (it.feedback.isLiked.getDefault()) R.string.liked else R.string.unlike))
                    // Returns RecyclerView.NO_POSITION when no item has this feedback id, and then
                    // nothing more is done.
                    val indexPosition = ratingAdapter.findPositionAndUpdateLiked(
                        it.feedback.id.orEmpty(),
                        it.feedback.isLiked.getDefault(),
                        it.feedback.totalLike.getDefault()
                    )
                    if (indexPosition != RecyclerView.NO_POSITION) {
                        // If a holder is bound at that position it is updated in place; when none
                        // is bound, the item is marked changed so it rebinds later.
                        requireView().findViewById<RecyclerView>(R.id.rvFeedbacks)
                            .findViewHolderForAdapterPosition(indexPosition)?.let { holder ->
                                if (holder is RatingAdapter.ItemRatingVH) {
                                    holder.updateLikeState(
                                        it.feedback.isLiked.getDefault(),
                                        it.feedback.totalLike.getDefault()
                                    )
                                }
                            } ?: ratingAdapter.notifyItemChanged(indexPosition)
                    }
                }
                is ProductDetailV2ViewModel.LikeFeedbackState.Failed -> {
                    hideLoading()
                    showToast(it.message)
                }
            }
        }

        // Each entry in the emitted list is applied in turn, using the same in-place-or-notify
        // update as a single like result.
        viewModel.onLikeFeedbackChangeObs.observe(viewLifecycleOwner) { datas ->
            datas.forEach { feedback ->
                val indexPosition = ratingAdapter.findPositionAndUpdateLiked(
                    feedback.feedbackId.orEmpty(),
                    feedback.isLiked.getDefault(),
                    feedback.countLiked.getDefault()
                )
                if (indexPosition != RecyclerView.NO_POSITION) {
                    requireView().findViewById<RecyclerView>(R.id.rvFeedbacks)
                        .findViewHolderForAdapterPosition(indexPosition)?.let { holder ->
                        if (holder is RatingAdapter.ItemRatingVH) {
                            holder.updateLikeState(
                                feedback.isLiked.getDefault(),
                                feedback.countLiked.getDefault()
                            )
                        }
                    } ?: ratingAdapter.notifyItemChanged(indexPosition)
                }
            }
        }
    }

    private fun displayRatings(
        productModel: ProductModel
    ) {
        // Exactly one of the empty view and the rating view is visible, chosen by whether there is
        // any feedback.
        requireView().findViewById<ConstraintLayout>(R.id.viewRatingEmpty).setVisible(productModel.listFeedback.isEmpty())
        requireView().findViewById<LinearLayout>(R.id.viewRatingProduct).setVisible(productModel.listFeedback.isNotEmpty())

        if (productModel.listFeedback.isNotEmpty()) {
            // The rate gets a percent sign appended before formatting, so a rate of 92 shows as
            // "92%".
            requireView().findViewById<TextView>(R.id.tvRatingSatisfied).text = getString(
                R.string.satisfaction_with_product_s,
                "${productModel.satisfactionRate}%"
            )
            requireView().findViewById<LinearLayout>(R.id.ratingImagesLinearLayout)?.setVisible(
                productModel.listFeedbackMedias.isNotEmpty()
            )

            if (productModel.listFeedbackMedias.isNotEmpty()) {
                // Delayed by 100 ms so the layout has been measured and measuredWidth is non-zero
                // when the thumbnail size is computed.
                requireView().findViewById<LinearLayout>(R.id.ratingImagesLinearLayout)
                    ?.postDelayed({
                        // Stops if the fragment's view, or the layout inside it, is gone by the
                        // time the delayed block runs.
                        view?.findViewById<LinearLayout>(R.id.ratingImagesLinearLayout)
                            ?: return@postDelayed
                        val feedbackMediasCount =
                            productModel.listFeedbackMedias.size
                        val feedbackMediasViewWith = requireView().findViewById<LinearLayout>(R.id.ratingImagesLinearLayout).measuredWidth
                        // Four square thumbnails per row, separated by 5dp gaps
                        val feedbackMediaItemDimension = (feedbackMediasViewWith - 3 * 5f.toPx(requireContext())) / 4
                        // Clears any thumbnails already present so that rebuilding the row does
                        // not add duplicates.
                        requireView().findViewById<LinearLayout>(R.id.ratingImagesLinearLayout)
                            .removeAllViews()

                        for (i in 0 until productModel.listFeedbackMedias.size) {
                            val media = productModel.listFeedbackMedias[i]
                            val type = media.getTypeMedia()
                            val itemImageView =
                                requireContext().inflateView(R.layout.item_feedback_media).apply {
                                    layoutParams = LinearLayout.LayoutParams(
                                        feedbackMediaItemDimension,
                                        feedbackMediaItemDimension
                                    ).apply {
                                        // Only the first thumbnail has no left margin, leaving
                                        // three 5dp gaps, which the width formula subtracts.
                                        val margins =
                                            if (i == 0) 0 else 5f.toPx(
                                                context = context
                                            )
                                        setMargins(margins, 0, 0, 0)
                                    }
                                    findViewById<ImageView>(R.id.ivFeedbackMedia).loadImageCommon(
                                        media
                                    )
                                    findViewById<ImageView>(R.id.ivFeedbackMediaTypeVideo).setVisible(
                                        type == MediaType.TYPE_VIDEO
                                    )
                                    // Because the loop stops at index 3, only the fourth thumbnail
                                    // can get the overlay, and only when there are more than four
                                    // media.
                                    val showMoreMedia =
                                        i >= 3 && feedbackMediasCount > 4
                                    findViewById<TextView>(R.id.tvViewMoreMedia).setVisible(
                                        showMoreMedia
                                    )
                                    if (showMoreMedia) {
                                        // Counts the media not shown, so 7 media give "+3".
                                        findViewById<TextView>(R.id.tvViewMoreMedia).text =
                                            "+%d".format(
                                                feedbackMediasCount - 4
                                            )
                                    }
                                    setOnDelayClickListener {
                                        // Opens the full media list, including the media left out
                                        // of the row, starting at the tapped one.
                                        openMediaList(productModel.listFeedbackMedias, media)
                                    }
                                }
                            requireView().findViewById<LinearLayout>(R.id.ratingImagesLinearLayout)
                                .addView(itemImageView)

                            // At most indices 0 through 3 are added, however many media the
                            // product has.
                            if (i == 3) {
                                break
                            }
                        }
                    }, 100L)
            }

            // Only the first five feedbacks are listed until the view-all button is tapped.
            reviewAdapter.submitList(productModel.listFeedback.take(5))
        }
    }

    /**
     * Used by ratingAdapter, whose callbacks pass an index; selected must be a valid index into
     * medias, because the extra is read as medias[selected].
     */
    private fun onImageClicked(
        medias: List<String>,
        selected: Int
    ) = requireContext().let { context ->
        val intent = IntentActivity.getIntent(context, ViewMediaFragment::class.java)
        // Copied into an ArrayList so the list can be stored as a Serializable extra.
        intent.putExtra("medias", ArrayList(medias))
        intent.putExtra("media_selected", medias[selected])
        startActivity(intent)
    }

    /**
     * Same intent as onImageClicked, but the selected media is given directly as a url, not as an
     * index.
     */
    private fun openMediaList(
        medias: List<String>,
        media: String
    ) = requireContext().let { context ->
        val intent = IntentActivity.getIntent(context, ViewMediaFragment::class.java)
        intent.putExtra("medias", ArrayList(medias))
        intent.putExtra("media_selected", media)
        startActivity(intent)
    }

    companion object {
        const val EXTRA_PRODUCT = "extra-product"

        /**
         * Stores the product under EXTRA_PRODUCT, the key that the lazy product property reads
         * back.
         */
        fun newInstance(product: Product) = ProductDetailRatingFragment().apply {
            arguments = Bundle().apply {
                putParcelable(EXTRA_PRODUCT, product)
            }
        }
    }
}
