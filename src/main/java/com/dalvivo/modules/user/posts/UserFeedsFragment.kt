/*
 * Shows one user's posts in a three-column spanned grid, loading more as the list reaches its end
 * and refetching on swipe or resume. The view model publishes UserFeedsState through userFeedsObs,
 * and the observer pushes items into the adapter and then sets the loading and empty views.
 * Tapping a post opens the detail screen with the user id, current page, tapped id and a copy of
 * the loaded list. Its result can replace the list and page and set skipResumeRefresh, so the next
 * onResume does not refetch over the restored list.
 */
package com.dalvivo.modules.user.posts

import com.dalvivo.modules.base.BaseCommunityFragment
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
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.feed.FeedModel
import com.dalvivo.modules.main.profile.feed.FeedsAdapter
import com.dalvivo.modules.main.profile.feed.detail.FeedsDetailFragment
import com.dalvivo.modules.report.menu.MenuReportBottomSheet
import com.dalvivo.modules.shared.utils.SpacesItemDecoration
import com.dalvivo.modules.shared.utils.toPx
import com.dalvivo.modules.user.posts.UserFeedsViewModel.UserFeedsState
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList

@AndroidEntryPoint
class UserFeedsFragment : BaseCommunityFragment() {
    private val viewModel by viewModels<UserFeedsViewModel>()
    private val feedsAdapter: FeedsAdapter by lazy {
        FeedsAdapter({ feed ->
            val bundle = Bundle()
            bundle.putString(EXTRA_USER_ID, userId)
            bundle.putInt("extra-current-page", viewModel.page)
            bundle.putString("extra-current-feed-id", feed.id)
            // The current page and a copy of the loaded items go to the detail screen, and the
            // same extras come back in the result handled by viewFeedsResultLauncher.
            bundle.putParcelableArrayList("extra-current-feeds", ArrayList(feedsAdapter.feeds))
            viewFeedsResultLauncher.launch(
                IntentActivity.getIntent(
                    requireContext(), FeedsDetailFragment::class.java, bundle
                )
            )
        }, { feed ->
            val sheetFragment = SelectBottomSheetFragment(
                title = getString(R.string.optional),
                textOption1 = getString(R.string.report_post),
                onOption1Callback = { MenuReportBottomSheet.newInstance(feed.id).show(parentFragmentManager, MenuReportBottomSheet::class.simpleName) })
            // The sheet is shown on the child manager, while the report sheet it opens goes on the
            // parent manager.
            sheetFragment.show(childFragmentManager, this@UserFeedsFragment.tag)
        })
    }
    /**
     * Falls back to "" when there are no arguments or newInstance was given a null id.
     */
    private val userId by lazy { arguments?.getString(EXTRA_USER_ID) ?: "" }
    private var skipResumeRefresh = false
    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the fragment is started.
     */
    private val viewFeedsResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        // The page defaults to 1 when absent; only a missing result intent returns early here.
        val currentPage = result.data?.getIntExtra("extra-current-page", 1) ?: return@registerForActivityResult
        val currentFeedId = result.data?.getStringExtra("extra-current-feed-id") ?: return@registerForActivityResult
        // A missing list counts as empty, so its size still takes part in the comparison below.
        val feeds = result.data?.getParcelableArrayListExtra<FeedModel>("extra-current-feeds") ?: emptyList()
        // The detail screen changed the feed list: replace it and scroll to the viewed feed
        if (feedsAdapter.feeds.size != feeds.size) {
            // Only a different item count triggers replacement, e.g. 24 loaded and 36 returned. An
            // equal count keeps the current list and leaves skipResumeRefresh false, so onResume
            // refetches.
            feedsAdapter.updateAdapter(feeds, true)
            val index = feeds.indexOfFirst { it.id == currentFeedId }
            // The 100 ms delay gives the updated adapter time to lay out before scrolling. The
            // inner view? call skips the scroll if the view is gone by then.
            requireView().findViewById<RecyclerView>(R.id.rvFeeds).postDelayed({
                view?.findViewById<RecyclerView>(R.id.rvFeeds)?.scrollToPosition(index)
            }, 100)
            viewModel.page = currentPage
            skipResumeRefresh = true
        }
    }

    override fun layoutId(): Int = R.layout.fragment_feeds

    private val feedsStateObs = Observer<UserFeedsState> {
        when (it) {
            is UserFeedsState.Loading -> {
                updateUI(isLoading = true)
            }

            is UserFeedsState.Success -> {
                // forceUpdate comes from the state as the view model set it, e.g. true after a
                // reset fetch.
                feedsAdapter.updateAdapter(it.items, it.forceUpdate)
                updateUI()
            }

            is UserFeedsState.Failed -> {
                showToast(it.message)
                updateUI()
            }

            else -> Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.userFeedsObs.observe(viewLifecycleOwner, feedsStateObs)
        val rvFeeds = requireView().findViewById<RecyclerView>(R.id.rvFeeds)
        // Worked example for the lookup below: position 12 gives 12 % 12 = 0 and position 19 gives
        // 7, so both are 2x2. Position 13 gives 1 and is 1x1.
        val layoutManager = SpannedGridLayoutManager(orientation = SpannedGridLayoutManager.Orientation.VERTICAL, spans = 3).apply {
            // In every block of 12 items, positions 0 and 7 are shown as 2x2 tiles
            spanSizeLookup = SpannedGridLayoutManager.SpanSizeLookup { position ->
                when (position % 12) {
                    0, 7 -> SpanSize(2, 2)
                    else -> SpanSize(1, 1)
                }
            }
        }
        rvFeeds.layoutManager = layoutManager
        rvFeeds.addItemDecoration(SpacesItemDecoration(2f.toPx(rvFeeds.context)))
        rvFeeds.adapter = feedsAdapter
        rvFeeds.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Load the next page once the list reaches the bottom
                val canScrollVertically = recyclerView.canScrollVertically(1)
                if (canScrollVertically) return
                // With no items yet, the list cannot scroll, so this check keeps an empty first
                // load from triggering page fetches. Every further scroll event at the bottom
                // calls fetchData again.
                if (feedsAdapter.itemCount > 0) {
                    viewModel.fetchData(userId)
                }
            }
        })
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            // The true flag asks for a reset fetch, the same call onResume makes.
            viewModel.fetchData(userId, true)
        }
    }

    /**
     * Each state change stops the swipe spinner. Loading shows the spinner view only while the
     * list is empty, and a finished load with no items shows the empty view. Once items exist,
     * both stay hidden.
     */
    private fun updateUI(isLoading: Boolean = false) {
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing)
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        requireView().findViewById<LinearLayout>(R.id.viewLoading).setVisible(isLoading && feedsAdapter.itemCount == 0)
        requireView().findViewById<LinearLayout>(R.id.viewEmpty).setVisible(!isLoading && feedsAdapter.itemCount == 0)
        if (isLoading && feedsAdapter.itemCount == 0) {
            requireView().findViewById<LottieAnimationView>(R.id.animationView).playAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume refetches with the reset flag, except a return from the detail screen that
        // restored the list and page.
        if (skipResumeRefresh) {
            skipResumeRefresh = false
            return
        }
        viewModel.fetchData(userId, true)
    }

    companion object {
        const val EXTRA_USER_ID = "extra-user-id"

        /**
         * A null userId is stored as given, and the userId property later reads it as "".
         */
        fun newInstance(userId: String?) = UserFeedsFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_USER_ID, userId)
            }
        }
    }
}
