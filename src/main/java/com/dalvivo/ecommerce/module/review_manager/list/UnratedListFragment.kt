/*
 * Lists the user's unrated review items and lets them open a review screen for an order, then
 * refreshes the list once that screen reports a change. Item taps start the review screen through
 * an activity-result launcher, and an OK result is forwarded to the activity-scoped
 * ProfileRatingViewModel. This fragment observes that shared view model's reload signal, reloads
 * the list from the start and scrolls to the top. Pull-to-refresh and load-more call the same
 * getProfileReviews method, with true and false.
 */
package com.dalvivo.ecommerce.module.review_manager.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.review_manager.ProfileRatingViewModel
import com.dalvivo.ecommerce.module.review_manager.create.CreateRatingFragment
import com.dalvivo.ecommerce.module.review_manager.list.RatingListViewModel.UIState
import com.dalvivo.ecommerce.module.review_manager.model.RatingTabType
import com.dalvivo.ecommerce.module.review_manager.model.UnRatingModel
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_rating_list.*

@AndroidEntryPoint
class UnratedListFragment : com.dalvivo.core.ui.BaseFragment() {

    companion object {
        fun newInstance() = UnratedListFragment()
    }

    // The same tab type goes to the adapter and to the view model, so the rows and the data
    // request use one tab.
    private val ratingTabType = RatingTabType.UNRATED

    // The adapter is created on first use in initRecyclerView. Only UnRatingModel taps start the
    // review screen, with that item's order id; other item types are ignored.
    private val ratingListAdapter: RatingListAdapter by lazy {
        RatingListAdapter(
            ratingTabType
        ) { item ->
            when (item) {
                is UnRatingModel -> {
                    createReviewResultLauncher.launch(
                        CreateRatingFragment.getIntent(
                            item.order.id,
                            requireContext()
                        )
                    )
                }
            }
        }
    }

    private val viewModel: RatingListViewModel by viewModels()
    private val activityViewModel: ProfileRatingViewModel by activityViewModels()

    // The launcher is registered in a property initializer, before the fragment starts. Results
    // other than RESULT_OK do nothing, and the three boolean extras are OR-ed, so any one set to
    // true makes isReturn true.
    private val createReviewResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {

                // Reload when the review flow finished with any order status change
                val isReturn =
                    (activityResult.data?.getBooleanExtra(
                        "extra-review-order-status-result",
                        false
                    ).getDefault() ||
                            activityResult.data?.getBooleanExtra(
                                "extra-contact-exchange-product-result",
                                false
                            ).getDefault() ||
                            activityResult.data?.getBooleanExtra(
                                "extra-return-order-status-result",
                                false
                            ).getDefault())

                // The result goes through the shared view model rather than straight to this
                // fragment's view model, and it comes back through the onRequestReloadObs
                // observer.
                activityViewModel.requestReloading(isReturn)
            }
        }

    override fun layoutId(): Int {
        return R.layout.fragment_rating_list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEventListener()
        registerViewModelObs()
        initRecyclerView()

        // The tab type is set last, after the observers and the adapter are ready.
        viewModel.setUpTabType(ratingTabType)
    }

    private fun registerViewModelObs() {
        viewModel.uiState.observe(viewLifecycleOwner) {
            updateUI(it)
            if (it is UIState.Error) {
                showToast(it.message)
            }
        }
        viewModel.reviewsObs.observe(viewLifecycleOwner) {
            ratingListAdapter.submitList(it)
        }
        // A true value reloads the list; the scroll to the top runs for every value.
        activityViewModel.onRequestReloadObs.observe(viewLifecycleOwner) { isReload ->
            if (isReload) viewModel.getProfileReviews(true)

            rvRating.smoothScrollToPosition(0)
        }
    }

    private fun initEventListener() {
        refresher.setOnRefreshListener {
            // The swipe spinner is stopped at once; loading is shown by progressLoading through
            // uiState instead.
            refresher.isRefreshing = false
            viewModel.getProfileReviews(true)
        }
    }

    private fun initRecyclerView() {
        rvRating.run {
            adapter = ratingListAdapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                SpacingItemDecoration(
                    spacing = 16f.toPx(requireContext()),
                    isHasFirstDivider = true,
                    isHasLastDivider = true
                )
            )
            // Paging calls getProfileReviews with false, while refresh and reload call it with
            // true.
            setLoadMoreEnabled(true)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    viewModel.getProfileReviews(false)
                }
            })
        }
    }

    private fun updateUI(uiState: UIState) {
        // Each state sets both views, so Error and any other state hide the spinner and the empty
        // view.
        progressLoading.setVisible(uiState is UIState.LOADING)
        groupNoData.setVisible(uiState is UIState.EMPTY)
    }

}
