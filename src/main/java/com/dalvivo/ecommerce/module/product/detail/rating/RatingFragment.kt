/*
 * Shows a product's ratings screen. It reads a product id from the fragment arguments, asks
 * RatingViewModel for pages of feedback and shows them through RatingAdapter in an IRecyclerView
 * with load-more. A filter tap from the adapter resets the view model's paging, clears the adapter
 * and requests the chosen type. selectedType remembers that choice so that load-more keeps asking
 * for the same filter. Results come back through view-model observables watched against the view
 * lifecycle, and image taps open ViewMediaFragment through IntentActivity.
 */
package com.dalvivo.ecommerce.module.product.detail.rating

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.getDefaultToString
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.media.ViewMediaFragment
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.module.shared.recyclerview.NpaLinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RatingFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {

    companion object {
        /**
         * Argument key for the product id. Without it, productId is null and no feedback is ever
         * requested.
         */
        const val PRODUCT_ID = "product_id"
    }

    internal val viewModel: RatingViewModel by viewModels()
    /**
     * Lazy, so it is first built during onViewCreated, after ratingTypeClickListener (declared
     * further down) has been initialized. Building it eagerly would hand the adapter a null
     * listener.
     */
    private val ratingAdapter by lazy {
        RatingAdapter(
            onItemRatingTypeClickListener = ratingTypeClickListener,
            onReviewMediasClickListener = { urls, url -> openMediaList(urls, url) },
            onItemImageClickListener = { medias, pos -> onImageClicked(medias, pos) },
            onItemLikeClickListener = {
                viewModel.onLikeFeedback(it)
            },
            onItemReportClickListener = {}
        )
    }

    /**
     * Null when the fragment has no arguments or the key is absent. Every fetch in this class is
     * then skipped.
     */
    private val productId by lazy {
        arguments?.getString(PRODUCT_ID)
    }

    /**
     * Starts at ALL to match the getAllFeedBack call made in onViewCreated. Later load-more
     * requests branch on this value.
     */
    private var selectedType = RatingAdapter.RatingType.ALL

    override fun layoutId() = R.layout.fragment_rating

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(false)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        // Views are wired and observers are registered before the first fetch below, so the first
        // result already has a receiver.
        setEventListener()
        registerViewModelObs()
        (requireView().findViewById<IRecyclerView>(R.id.rvRating))?.apply {
            adapter = ratingAdapter
            layoutManager = NpaLinearLayoutManager(context)
            // Each load-more event goes to onLoadMoreData, which repeats the request for the
            // current filter.
            setLoadMoreEnabled(true)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    onLoadMoreData()
                }
            })
        }

        productId?.let {
            // Passing true shows the loading text while the adapter still holds only its single
            // baseline item.
            displayUI(true)
            viewModel.getAllFeedBack(it)
        }
    }

    private fun registerViewModelObs() {
        viewModel.authenticationObs.observe(viewLifecycleOwner) {
            if (it is BaseEcommerceViewModel.AuthenticationState.RequestLogin) {
                openLogin()
            }
        }
        viewModel.getFeedbacksObs.observe(viewLifecycleOwner) {
            when (it) {
                is RatingViewModel.GetFeedbackState.Successful -> {
                    hideLoading()
                    it.feedbacks.generalFeedbackInfo?.let { generalFeedbackInfo ->
                        if (!ratingAdapter.isLoadedGeneralInfo()) {
                            requireView().findViewById<TextView>(R.id.tvAverageFeedback).text =
                                generalFeedbackInfo.averageFeedbackRate.getDefaultToString()
                            ratingAdapter.updateGeneralFeedbackInfo(generalFeedbackInfo)
                        }
                    }
                    // The state's forceUpdate flag is passed through unchanged; what it means is
                    // decided inside updateAdapter.
                    it.feedbacks.feedbacks?.let { feedbacks ->
                        ratingAdapter.updateAdapter(feedbacks, it.forceUpdate)
                    }
                    // Called with false, so the empty view shows only if the adapter still has
                    // just one item after this page.
                    displayUI()
                }
                is RatingViewModel.GetFeedbackState.Failed -> {
                    hideLoading()
                    displayUI()
                    // On failure the loading indicator is hidden and the empty state is checked
                    // again before the message is shown, so the screen is never left on the
                    // loading text.
                    showToastDialog(it.message)
                }
                else -> {/* do nothing */
                }
            }
        }
        viewModel.onLikeFeedbackObs.observe(viewLifecycleOwner) {
            when (it) {
                is RatingViewModel.LikeFeedbackState.Loading -> showLoading()
                is RatingViewModel.LikeFeedbackState.Success -> {
                    hideLoading()
                    showToast(
                        getString(if (it.feedback.isLiked.getDefault()) R.string.liked else R.string.unlike)
                    )
                    // Returns -1 when no row matches. A null feedback id becomes an empty string
                    // for this lookup.
                    val pos = ratingAdapter.findPositionAndUpdateLiked(
                        feedbackId = it.feedback.id ?: "",
                        isLike = it.feedback.isLiked.getDefault(),
                        countLiked = it.feedback.totalLike.getDefault()
                    )
                    if (pos != -1) {
                        // If a holder is bound at pos, an ItemRatingVH updates its like views in
                        // place instead of being rebound. The notifyItemChanged fallback runs only
                        // when no holder is bound at pos, because the let block returns Unit even
                        // for another holder type.
                        requireView().findViewById<IRecyclerView>(R.id.rvRating)
                            .findViewHolderForAdapterPosition(pos)?.let { vh ->
                                if (vh is RatingAdapter.ItemRatingVH) {
                                    vh.updateLikeState(
                                        it.feedback.isLiked.getDefault(),
                                        it.feedback.totalLike.getDefault()
                                    )
                                }
                            } ?: run {
                            ratingAdapter.notifyItemChanged(pos)
                        }
                    }
                }
                is RatingViewModel.LikeFeedbackState.Failed -> {
                    hideLoading()
                    showToast(it.message)
                }
                else -> {}
            }
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.finish()
        }
    }

    private fun onLoadMoreData() {
        // Without a product id there is nothing to page, so load-more does nothing.
        val id = productId ?: return
        // Makes the same call as the filter's first load. Which page comes back depends on the
        // view model's paging state, which resetPage clears.
        when (selectedType) {
            RatingAdapter.RatingType.ALL -> {
                viewModel.getAllFeedBack(id)
            }
            RatingAdapter.RatingType.COMMENT -> {
                viewModel.getCommentFeedback(id)
            }
            RatingAdapter.RatingType.MEDIA -> {
                viewModel.getMediaFeedback(id)
            }
            RatingAdapter.RatingType.STAR5 -> {
                viewModel.get5StarFeedback(id)
            }
            RatingAdapter.RatingType.STAR4 -> {
                viewModel.get4StarFeedback(id)
            }
            RatingAdapter.RatingType.STAR3 -> {
                viewModel.get3StarFeedback(id)
            }
            RatingAdapter.RatingType.STAR2 -> {
                viewModel.get2StarFeedback(id)
            }
            RatingAdapter.RatingType.STAR1 -> {
                viewModel.get1StarFeedback(id)
            }
            else -> {
                /* do nothing */
            }
        }
    }

    /**
     * Order matters: paging is reset and the adapter cleared before displayUI(true). That way
     * itemCount is back to one and the loading text shows while the first page of the new filter
     * loads.
     */
    private fun refreshPage() {
        viewModel.resetPage()
        ratingAdapter.clearAdapter()
        displayUI(true)
    }

    /**
     * An item count of one counts as no feedback loaded. With a count of 1, isLoading true shows
     * only the loading text and false shows only the empty view. With a count of 5, both are
     * hidden and the list turns seashell grey instead of white.
     */
    private fun displayUI(isLoading: Boolean = false) {
        requireView().findViewById<TextView>(R.id.tvLoading).setVisible(isLoading && ratingAdapter.itemCount == 1)
        requireView().findViewById<LinearLayout>(R.id.viewEmpty).setVisible(!isLoading && ratingAdapter.itemCount == 1)
        requireView().findViewById<IRecyclerView>(R.id.rvRating).setBackgroundColor(
            ContextCompat.getColor(
                requireContext(), if (ratingAdapter.itemCount <= 1)
                    R.color.backgroundColorWhite
                else R.color.colorGraySeashell
            )
        )
    }

    /**
     * Each filter handler clears the page, records the new type and then fetches the first page.
     * Because selectedType is set before the fetch, later load-more calls follow the new filter.
     */
    private val ratingTypeClickListener = object : RatingTypeClickListener {
        override fun onAllFeedbackClick() {
            refreshPage()
            selectedType = RatingAdapter.RatingType.ALL
            productId?.let { viewModel.getAllFeedBack(it) }
        }

        override fun onCommentClick() {
            refreshPage()
            selectedType = RatingAdapter.RatingType.COMMENT
            productId?.let { viewModel.getCommentFeedback(it) }
        }

        override fun onMediaClick() {
            refreshPage()
            selectedType = RatingAdapter.RatingType.MEDIA
            productId?.let { viewModel.getMediaFeedback(it) }
        }

        override fun on5StarClick() {
            refreshPage()
            selectedType = RatingAdapter.RatingType.STAR5
            productId?.let { viewModel.get5StarFeedback(it) }
        }

        override fun on4StarClick() {
            refreshPage()
            selectedType = RatingAdapter.RatingType.STAR4
            productId?.let { viewModel.get4StarFeedback(it) }
        }

        override fun on3StarClick() {
            refreshPage()
            selectedType = RatingAdapter.RatingType.STAR3
            productId?.let { viewModel.get3StarFeedback(it) }
        }

        override fun on2StarClick() {
            refreshPage()
            selectedType = RatingAdapter.RatingType.STAR2
            productId?.let { viewModel.get2StarFeedback(it) }
        }

        override fun on1StarClick() {
            refreshPage()
            selectedType = RatingAdapter.RatingType.STAR1
            productId?.let { viewModel.get1StarFeedback(it) }
        }
    }

    /**
     * pos must be a valid index into images. The full list goes as an ArrayList extra and the
     * tapped entry as the selected media.
     */
    internal fun onImageClicked(images: List<String>, pos: Int) {
        startActivity(IntentActivity.getIntent(requireContext(), ViewMediaFragment::class.java).run {
            putExtra("medias", ArrayList(images))
            putExtra("media_selected", images[pos])
            this
        })
    }

    /**
     * Sends the same extras as onImageClicked, but takes the selected url directly rather than by
     * index. It does not check that url is in urls.
     */
    internal fun openMediaList(urls: List<String>, url: String) {
        startActivity(IntentActivity.getIntent(requireContext(), ViewMediaFragment::class.java).run {
            putExtra("medias", ArrayList(urls))
            putExtra("media_selected", url)
            this
        })
    }
}
