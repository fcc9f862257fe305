/*
 * Shows the signed-in user's own feeds as a paged, pull-to-refresh grid and lets each item be
 * opened, edited or deleted. MyFeedsViewModel owns the paging and exposes two LiveData streams:
 * one for the feed list and one for deletions, which the observers below turn into adapter
 * updates, toasts and empty or loading panels. A tap opens FeedsDetailFragment through a result
 * launcher, handing over the page, the tapped id and the loaded list. If the detail screen sends
 * back a list of a different size, it replaces the grid and the view model's page. A long press
 * offers edit, which starts Step1PicMediaFragment, or delete, which asks for confirmation first.
 */
package com.dalvivo.modules.main.profile.feed

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.arasthel.spannedgridlayoutmanager.SpanSize
import com.arasthel.spannedgridlayoutmanager.SpannedGridLayoutManager
import com.dalvivo.R
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.common.ext.setVisible
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.feed.FeedModel
import com.dalvivo.modules.feed.create.Step1PicMediaFragment
import com.dalvivo.modules.main.profile.feed.MyFeedsViewModel.DeleteFeedState
import com.dalvivo.modules.main.profile.feed.MyFeedsViewModel.MyFeedsState
import com.dalvivo.modules.main.profile.feed.detail.FeedsDetailFragment
import com.dalvivo.modules.shared.utils.SpacesItemDecoration
import com.dalvivo.modules.shared.utils.toPx
import com.dalvivo.modules.base.BaseCommunityFragment
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList

@AndroidEntryPoint
class MyFeedsFragment : BaseCommunityFragment() {

    /**
     * Scoped to this fragment, so paging state survives configuration changes but not leaving the
     * fragment.
     */
    val viewModel: MyFeedsViewModel by viewModels()

    /**
     * Lazy because the click lambdas read viewFeedsResultLauncher, viewModel and feedsAdapter
     * itself, which must exist before the adapter is first used.
     */
    val feedsAdapter: FeedsAdapter by lazy {
        FeedsAdapter(onItemClickListener = {
            viewFeedsResultLauncher.launch(
                IntentActivity.getIntent(
                    requireContext(),
                    FeedsDetailFragment::class.java,
                    Bundle().apply {
                        // These three keys are the ones the result launcher reads back, so the
                        // detail screen can page further and return the grown list and page.
                        putInt("extra-current-page", viewModel.page)
                        putString("extra-current-feed-id", it.id)
                        putParcelableArrayList("extra-current-feeds", ArrayList(feedsAdapter.feeds))
                    }
                )
            )
        }, onItemLongClickListener = {
            SelectBottomSheetFragment(
                getString(R.string.change),
                getString(R.string.edit_),
                textOption2 = getString(R.string.delete),
                onOption1Callback = {
                    startActivity(
                        IntentActivity.getIntent(
                            requireContext(),
                            Step1PicMediaFragment::class.java,
                            Bundle().apply {
                                putParcelable("extra-feed", it.feed)
                            }
                        ))
                },
                onOption2Callback = {
                    ConfirmDialog(
                        requireContext(),
                        getString(R.string.delete_post),
                        message = getString(R.string.are_you_sure_you_want_delete_post),
                        positiveText = getString(R.string.delete),
                        negativeText = getString(R.string.cancel),
                        action = {
                            viewModel.requestDeleteFeed(it)
                        },
                        cancel = {}).show()
                },
                onOption3Callback = {},
                onOption4Callback = {},
                onCancelCallback = {},
            ).show(childFragmentManager, tag)
        })
    }


    override fun layoutId(): Int {
        return R.layout.fragment_feeds
    }

    /**
     * Loading only toggles the panels; Success and Failed both end the swipe spinner and then
     * recompute the panels from the adapter's new count.
     */
    private val feedsStateObs = Observer<MyFeedsState> { state ->
        when (state) {
            is MyFeedsState.Success -> {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                    .isRefreshing = false
                // forceUpdate comes from the view model, and is set by a refresh request.
                feedsAdapter.updateAdapter(state.items, state.forceUpdate)
                updateUI()
            }
            is MyFeedsState.Failed -> {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                    .isRefreshing = false
                showToast(state.message)
                updateUI()
            }
            is MyFeedsState.Loading -> {
                updateUI(true)
            }
        }
    }

    /**
     * Deletion uses the base class's blocking loader rather than the grid's own loading panel.
     */
    private val removeFeedStateObs = Observer<DeleteFeedState> { state ->
        when (state) {
            is DeleteFeedState.Success -> {
                hideLoading()
                // The item is removed locally; the list is not fetched again.
                feedsAdapter.removeItem(state.post)
                updateUI()
            }
            is DeleteFeedState.Failed -> {
                hideLoading()
                showToast(state.message)
                updateUI()
            }
            is DeleteFeedState.Loading -> {
                showLoading()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so the observers detach when the view is destroyed; both are
        // attached before the first fetch below.
        viewModel.myFeedsObs.observe(viewLifecycleOwner, feedsStateObs)
        viewModel.removeFeedsObs.observe(viewLifecycleOwner, removeFeedStateObs)
        requireView().findViewById<RecyclerView>(R.id.rvFeeds).apply {
            layoutManager = SpannedGridLayoutManager(
                orientation = SpannedGridLayoutManager.Orientation.VERTICAL,
                spans = 3
            ).apply {
                spanSizeLookup = SpannedGridLayoutManager.SpanSizeLookup { position ->
                    when {
                        // Within each block of 12 positions, the first and the eighth are 2x2
                        // tiles in the 3-column grid, so positions 0, 7, 12 and 19 are large and
                        // the rest are 1x1.
                        position % 12 == 0 || position % 12 == 7 -> SpanSize(2, 2)
                        else -> SpanSize(1, 1)
                    }
                }
            }
            // 2.5 is converted from dp-style units to pixels for the current screen density.
            addItemDecoration(SpacesItemDecoration(2.5f.toPx(context = context)))
            adapter = feedsAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // canScrollVertically(1) is false once the bottom is reached; the count check
                    // keeps an empty grid from asking for more pages.
                    if (!recyclerView.canScrollVertically(1) && feedsAdapter.itemCount > 0) {
                        viewModel.fetchData()
                    }
                }
            })
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            // Passing true asks for a reload from the start, as the initial load below does.
            viewModel.fetchData(true)
        }
        viewModel.fetchData(true)
    }

    private fun updateUI(isLoading: Boolean = false) {
        // The empty panel shows only when nothing is loading and the adapter holds no items.
        requireView().findViewById<LinearLayout>(R.id.viewEmpty).setVisible(
            !isLoading && feedsAdapter.itemCount == 0
        )
        // The full-screen loader appears only for a first load; when items are already shown,
        // loading more leaves the grid visible.
        requireView().findViewById<LinearLayout>(R.id.viewLoading).setVisible(
            isLoading && feedsAdapter.itemCount == 0
        )
        if (isLoading && feedsAdapter.itemCount == 0) {
            requireView().findViewById<LottieAnimationView>(R.id.animationView).playAnimation()
        }
    }

    /**
     * Registered as a property initializer, which satisfies the Activity Result API rule that
     * registration happens before the fragment is started.
     */
    private val viewFeedsResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data ?: return@registerForActivityResult
                // Falls back to page 1 when the detail screen sends no page.
                val currentPage = data.getIntExtra("extra-current-page", 1)
                val currentFeedId =
                    data.getStringExtra("extra-current-feed-id") ?: return@registerForActivityResult
                val currentFeeds: List<FeedModel> =
                    data.getParcelableArrayListExtra<FeedModel>("extra-current-feeds") ?: emptyList()

                // Check if data is modified
                if (feedsAdapter.feeds.size != currentFeeds.size) {

                    // Set Data
                    feedsAdapter.updateAdapter(currentFeeds, true)

                    // Update view page
                    val index = currentFeeds.find { it.id == currentFeedId }.run {
                        // Locates the returned feed by id so the grid can scroll back to it.
                        currentFeeds.indexOf(this)
                    }
                    // Delayed by 100 ms so the adapter update can lay out first; the inner lookup
                    // uses view?. so nothing runs once the view is gone.
                    requireView().findViewById<RecyclerView>(R.id.rvFeeds).postDelayed({
                        view?.findViewById<RecyclerView>(R.id.rvFeeds)
                            ?.scrollToPosition(index)
                    }, 100)

                    // Update page
                    viewModel.page = currentPage
                }
            }
        }

    /**
     * Takes no arguments; the fragment reads nothing from its arguments bundle.
     */
    companion object {
        fun newInstance(): MyFeedsFragment {
            return MyFeedsFragment()
        }
    }
}
