/*
 * Shows a shop's reviews in one vertical list whose adapter holds both the star-rating filter row
 * and the review items. When the view is created it reads the shop id from the arguments and asks
 * the view model for the filter summary and for all feedback. The observers push the star totals
 * and the average rating into the screen, and push the reviews into the adapter while showing or
 * hiding a loading indicator. Tapping a filter marks it selected and reloads feedback for that
 * star count, and tapping a review's media opens a media viewer. Views are looked up through
 * requireView, so these helpers only work from onViewCreated onward.
 */
package com.dalvivo.modules.main.profile.shop.review

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.media.ViewMediaFragment
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.module.shop.feedback.ShopFeedbackViewModel
import com.dalvivo.ecommerce.pojo.model.FeedbackData
import com.dalvivo.modules.main.profile.shop.adapter.viewholder.ItemShopReviewFilterVH
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShopReviewFragment : BaseEcommerceFragment() {

    private val viewModel by viewModels<ShopReviewViewModel>()

    /**
     * The callbacks read shopId when they run, so no request is made while the id is null.
     */
    private val shopReviewAdapter by lazy {
        ShopReviewAdapter(
            onItemFilterClickListener = {
                onUpdateSelectedFilter(it)
                // Load the feedback matching the selected star rating
                when (it.voteStar?.toIntOrNull()) {
                    1 -> shopId?.let { id -> viewModel.get1StarFeedback(id, true) }
                    2 -> shopId?.let { id -> viewModel.get2StarFeedback(id, true) }
                    3 -> shopId?.let { id -> viewModel.get3StarFeedback(id, true) }
                    4 -> shopId?.let { id -> viewModel.get4StarFeedback(id, true) }
                    5 -> shopId?.let { id -> viewModel.get5StarFeedback(id, true) }
                    else -> shopId?.let { id -> viewModel.getAllFeedBack(shopId = id, isForceUpdate = true) }
                }
            },
            onItemReviewClickListener = { medias, media -> openMediaList(medias, media)}
        )
    }

    /**
     * Stays null when the "shop_id" argument is absent, and then none of the loads below runs.
     */
    private val shopId by lazy {
        arguments?.getString("shop_id")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before the observers are registered, so results are rendered
        // into a list that is already on screen.
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        // Initial load: first the filter summary for the type option with the ALL rating value,
        // then every review with a forced update.
        shopId?.let { id ->
            viewModel.getFilterReview(
                shopId = id,
                option = ShopFeedbackViewModel.Option.TYPE.value,
                value = ShopFeedbackViewModel.RatingValue.ALL.value
            )
            viewModel.getAllFeedBack(shopId = id, isForceUpdate = true)
        }
    }

    private fun registerViewModelObs() {
        viewModel.getFilterReviewObs.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is ShopReviewViewModel.GetFilterReviewState.Loading -> {
                }
                is ShopReviewViewModel.GetFilterReviewState.Success -> {
                    // Filter rows change only when star totals are present, and the rating text
                    // becomes empty when the average is missing.
                    state.feedbackData.generalFeedbackInfo?.totalByStar?.let { listFilter ->
                        shopReviewAdapter.updateItemFilter(listFilter)
                    }
                    requireView().findViewById<TextView>(R.id.tvShopRating).text = state.feedbackData.generalFeedbackInfo?.averageFeedbackRate?.toString().orEmpty()
                }
                is ShopReviewViewModel.GetFilterReviewState.Failed -> {
                }
                else -> {}
            }
        })

        viewModel.getShopReviewObs.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is ShopReviewViewModel.GetShopReviewState.Loading -> {
                    // Success and failure both hide the indicator, so it cannot stay on screen
                    // once a request finishes.
                    showLoading()
                }
                is ShopReviewViewModel.GetShopReviewState.Success -> {
                    shopReviewAdapter.updateItemReview(state.feedbacks)
                    hideLoading()
                }
                is ShopReviewViewModel.GetShopReviewState.Failed -> {
                    hideLoading()
                }
            }
        })
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<IRecyclerView>(R.id.rvShopReview).apply {
            adapter = shopReviewAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
    }

    private fun onUpdateSelectedFilter(filter: FeedbackData.GeneralFeedbackInfo.TotalByStar) {
        // The call returns the old and new filter positions, and the old selection is redrawn only
        // when both were found.
        val (oldFilterIndex, newFilterIndex) = shopReviewAdapter.findAndUpdateFilter(filter)
        if (oldFilterIndex != RecyclerView.NO_POSITION && newFilterIndex != RecyclerView.NO_POSITION) {
            // If the old row is visible as a filter holder, it is updated in place with the new
            // id. If no holder is attached, notifyItemChanged rebinds the row later, and a holder
            // of another type is left unchanged.
            requireView().findViewById<IRecyclerView>(R.id.rvShopReview).findViewHolderForAdapterPosition(oldFilterIndex)?.let {
                if (it is ItemShopReviewFilterVH) {
                    filter.id?.let { id -> it.updateSelectedFilter(id) }
                } else Unit
            } ?: shopReviewAdapter.notifyItemChanged(oldFilterIndex)
        }
    }

    private fun openMediaList(medias: List<String>, selectedMedias: String){
        val mContext = requireContext()
        val intent = IntentActivity.getIntent(mContext, ViewMediaFragment::class.java)
        // The list is copied into an ArrayList so it can be stored as an intent extra.
        intent.putExtra("medias", ArrayList(medias))
        intent.putExtra("media_selected", selectedMedias)
        startActivity(intent)
    }

    /**
     * This layout must provide rvShopReview, ivBack and tvShopRating, which are looked up above.
     */
    override fun layoutId(): Int = R.layout.fragment_shop_review_v2
}
