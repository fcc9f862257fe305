/*
 * Shows the user's already-rated reviews as a paged list and lets them edit one. onViewCreated
 * sets up pull-to-refresh, the observers and the RecyclerView, then fixes the fragment-scoped list
 * model to the RATED tab. Tapping a RatingModel row opens the edit screen through an
 * activity-result launcher. An OK result asks the activity-scoped ProfileRatingViewModel to
 * reload, and that model's reload signal comes back here as a forced fetch and a scroll to the
 * top. Refresh and reload fetch with force, while load-more fetches without it.
 */
package com.dalvivo.ecommerce.module.review_manager.list

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.ui.BaseFragment
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.review_manager.ProfileRatingViewModel
import com.dalvivo.ecommerce.module.review_manager.create.CreateRatingFragment
import com.dalvivo.ecommerce.module.review_manager.model.RatingModel
import com.dalvivo.ecommerce.module.review_manager.model.RatingTabType
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_rating_list.*

@AndroidEntryPoint
class RatedListFragment : BaseFragment() {

    companion object {
        fun newInstance() = RatedListFragment()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_rating_list
    }

    private val viewModels: RatingListViewModel by viewModels()
    // This model is shared with the hosting activity, so reload requests pass through the activity
    // rather than this fragment alone.
    private val activityViewModel: ProfileRatingViewModel by activityViewModels()

    // The same constant goes to the adapter and to setUpTabType, so the rows and the fetched data
    // agree on the tab.
    private val ratingTabType: RatingTabType = RatingTabType.RATED

    // The adapter is lazy, so it is built on first use in initRecyclerView. The click lambda acts
    // only on RatingModel items and ignores any other type.
    private val ratingListAdapter: RatingListAdapter by lazy {
        RatingListAdapter(tabType = ratingTabType) {
            when(it) {
                is RatingModel -> {
                    val feedbackModel = it.feedback
                    // The launcher is a property initialized when the fragment is constructed, so
                    // it already exists before any click can run this code.
                    editReviewResultLauncher.launch(
                        CreateRatingFragment.getIntent(feedbackModel, requireContext())
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEventListener()
        registerViewModelObs()
        initRecyclerView()

        // The tab type is set last, after the observers and the RecyclerView are in place.
        viewModels.setUpTabType(ratingTabType)
    }

    private fun registerViewModelObs() {
        // Every state updates the loading and empty views, and only Error also shows a toast with
        // its message.
        viewModels.uiState.observe(viewLifecycleOwner) {
            updateUI(it)

            when(it) {
                is RatingListViewModel.UIState.Error -> {
                    showToast(it.message)
                }
                else -> {

                }
            }
        }

        viewModels.reviewsObs.observe(viewLifecycleOwner) {
            ratingListAdapter.submitList(it)
        }

        // The scroll to the top runs on every emission, including false. Only true triggers a
        // forced refetch.
        activityViewModel.onRequestReloadObs.observe(viewLifecycleOwner) { isReload ->
            if(isReload) {
                viewModels.getProfileReviews(isForceUpdate = true)
            }
            rvRating.smoothScrollToPosition(0)
        }
    }

    // It is registered as a field initializer because registerForActivityResult must be called
    // before the fragment is created. A result other than RESULT_OK is ignored.
    private val editReviewResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        if(activityResult.resultCode == Activity.RESULT_OK) {
            // If the result has no intent, the ?. call yields null, and getDefault is then applied
            // to that nullable Boolean.
            val isFromCancelOrder = activityResult.data?.getBooleanExtra("extra-review-order-status-result", false).getDefault()
            activityViewModel.requestReloading(isFromCancelOrder)
        }
    }

    private fun initEventListener(){
        refresher.setOnRefreshListener {
            // The swipe spinner is cleared at once, and loading is then shown through
            // progressLoading in updateUI.
            refresher.isRefreshing = false
            viewModels.getProfileReviews(isForceUpdate = true)
        }
    }

    private fun initRecyclerView() {
        rvRating.setAdapter(ratingListAdapter)
        rvRating.setLayoutManager(LinearLayoutManager(requireContext()))
        rvRating.addItemDecoration(
            SpacingItemDecoration(
                spacing = 16f.toPx(requireContext()),
                isHasFirstDivider = true,
                isHasLastDivider = true
            )
        )
        rvRating.setLoadMoreEnabled(true)
        rvRating.setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
            override fun onLoadMore() {
                // A load-more fetches without force, unlike pull-to-refresh and the reload signal.
                viewModels.getProfileReviews(isForceUpdate = false)
            }
        })
    }

    private fun updateUI(uiState: RatingListViewModel.UIState) {
        // Only LOADING shows the progress bar and only EMPTY shows the no-data group. Every other
        // state, Error included, hides both.
        progressLoading.setVisible(uiState is RatingListViewModel.UIState.LOADING)

        groupNoData.setVisible(uiState is RatingListViewModel.UIState.EMPTY)
    }
}
