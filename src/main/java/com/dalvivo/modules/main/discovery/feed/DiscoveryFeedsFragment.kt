/*
 * Shows one category's feeds in a three-column grid, loading pages through DiscoveryFeedsViewModel
 * and rendering each state it emits. The category id comes from the arguments set by newInstance
 * and drives the first load, pull-to-refresh and the next-page request made when the list reaches
 * its bottom. Tapping a feed records a tracking event and opens the detail screen with the
 * category, current page, tapped feed id and a copy of the loaded feeds. The result handler takes
 * back the list and page that screen returns. updateUI sets the refresh spinner, empty text and
 * loading animation from the adapter's item count.
 */
package com.dalvivo.modules.main.discovery.feed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.arasthel.spannedgridlayoutmanager.SpanSize
import com.arasthel.spannedgridlayoutmanager.SpannedGridLayoutManager
import com.dalvivo.R
import com.dalvivo.modules.base.BaseFragment
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.feed.FeedModel
import com.dalvivo.modules.main.profile.feed.FeedsAdapter
import com.dalvivo.modules.shared.utils.SpacesItemDecoration
import com.dalvivo.modules.shared.utils.setVisible
import com.dalvivo.modules.shared.utils.toPx
import com.dalvivo.trackings.TrackingManager
import com.dalvivo.trackings.impl.AppsFlyerTrackConstant
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_discovery_feed.*
import javax.inject.Inject

@AndroidEntryPoint
class DiscoveryFeedsFragment : BaseFragment() {
    @Inject
    lateinit var trackingManager: TrackingManager

    private val viewModel by viewModels<DiscoveryFeedsViewModel>()

    /**
     * Null when there are no arguments or the id was stored as null; every load call in this class
     * is then skipped.
     */
    private val categoryId by lazy {
        arguments?.getString(EXTRA_CATEGORY_ID)
    }

    private val feedsAdapter: FeedsAdapter by lazy {
        FeedsAdapter({
            onTrackingOpenFeed(it)
            viewFeedsResultLauncher.launch(
                IntentActivity.getIntent(
                    requireContext(),
                    DiscoveryFeedsDetailFragment::class.java,
                    Bundle().apply {
                        putString(EXTRA_CATEGORY_ID, categoryId)
                        putInt("extra-current-page", viewModel.page)
                        putString("extra-current-feed-id", it.id)
                        // ArrayList(...) copies the adapter's current list into the bundle, so
                        // later adapter updates do not change what was sent.
                        putParcelableArrayList("extra-current-feeds", ArrayList(feedsAdapter.feeds))
                    }
                )
            )
        }, {})
    }

    // Syncs the list and paging with what the detail screen loaded, then scrolls to the feed that was open there
    private val viewFeedsResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // If the result has no Intent, the handler ends here. If only the page extra is
                // missing, the page defaults to 1.
                val currentPage = result.data?.getIntExtra("extra-current-page", 1)
                    ?: return@registerForActivityResult
                val currentFeedId = result.data?.getStringExtra("extra-current-feed-id")
                    ?: return@registerForActivityResult
                val feeds = result.data?.getParcelableArrayListExtra<FeedModel>("extra-current-feeds")
                    ?: emptyList()
                // Only a change in list size applies the result. For example, a grid of 30 feeds
                // and a returned list of 45 replaces the adapter data and restores the page. A
                // returned list with the same count leaves both the grid and the page unchanged.
                if (feedsAdapter.feeds.size != feeds.size) {
                    feedsAdapter.updateAdapter(feeds, true)
                    // If no feed has currentFeedId, firstOrNull gives null and indexOf returns -1.
                    val index = feeds.indexOf(feeds.firstOrNull { it.id == currentFeedId })
                    // The scroll runs 100 ms after the adapter update. The safe call skips it if
                    // rvFeeds resolves to null by then.
                    rvFeeds.postDelayed({
                        rvFeeds?.scrollToPosition(index)
                    }, 100L)
                    viewModel.page = currentPage
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        initEventListener()
        registerViewModelObs()
        updateUI()

        // First load of the category, requested with the flag set to true.
        categoryId?.let {
            viewModel.getFeedByCategory(it, true)
        }
    }

    private fun registerViewModelObs() {
        viewModel.getFeedByCategoryObs.observe(viewLifecycleOwner) {
            when (it) {
                is DiscoveryFeedsViewModel.GetFeedByCategoryState.Loading -> {
                    // The spinner and empty text are hidden here. The loading animation shows only
                    // while the list is still empty.
                    updateUI(isLoading = true)
                }
                is DiscoveryFeedsViewModel.GetFeedByCategoryState.Success -> {
                    // The flag comes from the state. This class requests with true on first load
                    // and refresh, and with false for the next page.
                    feedsAdapter.updateAdapter(it.feeds, it.forceUpdate)
                    updateUI()
                }
                is DiscoveryFeedsViewModel.GetFeedByCategoryState.Error -> {
                    showToast(it.message)
                    updateUI()
                }
            }
        }
    }

    private fun initEventListener() {
        swipeRefreshLayout.setOnRefreshListener {
            this.categoryId?.let {
                viewModel.getFeedByCategory(it, true)
            }
        }
    }

    private fun initRecyclerView() {
        rvFeeds.apply {
            adapter = feedsAdapter
            layoutManager = SpannedGridLayoutManager(
                orientation = SpannedGridLayoutManager.Orientation.VERTICAL,
                spans = 3
            ).apply {
                // In every block of 12 items, positions 0 and 7 take a 2x2 tile
                spanSizeLookup = SpannedGridLayoutManager.SpanSizeLookup { position ->
                    val spanPos = position % 12
                    when (spanPos) {
                        0, 7 -> SpanSize(2, 2)
                        else -> SpanSize(1, 1)
                    }
                }
            }
            addItemDecoration(SpacesItemDecoration(2f.toPx(context)))

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // canScrollVertically(1) is false once the bottom is reached. The itemCount
                    // check keeps an empty grid from requesting another page.
                    if (!recyclerView.canScrollVertically(1) && feedsAdapter.itemCount > 0) {
                        categoryId?.let {
                            viewModel.getFeedByCategory(it, false)
                        }
                    }
                }
            })
        }
    }

    fun updateUI(isLoading: Boolean = false) {
        // Runs for every state, including Loading, so the pull-to-refresh spinner is always
        // cleared.
        swipeRefreshLayout.isRefreshing = false
        // Once items exist, neither the empty text nor the loading animation shows, even while a
        // further page loads.
        tvDescription.setVisible(!isLoading && feedsAdapter.itemCount == 0)
        viewAnimationLoading.setVisible(isLoading && feedsAdapter.itemCount == 0)
    }

    private fun onTrackingOpenFeed(feedModel: FeedModel) {
        trackingManager.trackEventAppsFlyer(
            AppsFlyerTrackConstant.CommunityTracking.getCommunityViewEventData(
                feedModel.id,
                feedModel.stringType
            )
        )
    }

    override fun layoutId() = R.layout.fragment_discovery_feed

    companion object {
        private const val EXTRA_CATEGORY_ID = "extra-category-id"
        /**
         * A null categoryId is stored as is, and the fragment then never loads feeds.
         */
        fun newInstance(categoryId: String?) = DiscoveryFeedsFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_CATEGORY_ID, categoryId)
            }
        }
    }
}
