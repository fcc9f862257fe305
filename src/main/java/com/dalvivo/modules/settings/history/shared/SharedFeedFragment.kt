/*
 * Shows a three-column grid of shared feeds that `SharedFeedViewModel` loads page by page, and
 * opens the detail screen when a feed is tapped. The fragment observes one `ShareFeedState` stream
 * and turns it into adapter updates, the swipe-refresh spinner, a toast on failure and the
 * empty/loading placeholders. Three triggers call `fetchData`. `onResume` and pull-to-refresh
 * restart from the first page. Reaching the bottom of a non-empty list asks for the next page. The
 * view model's in-flight guard drops any call made while a request is running.
 */
package com.dalvivo.modules.settings.history.shared

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.arasthel.spannedgridlayoutmanager.SpanSize
import com.arasthel.spannedgridlayoutmanager.SpannedGridLayoutManager
import com.dalvivo.R
import com.dalvivo.common.ext.setVisible
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.feed.detail.FeedDetailFragment
import com.dalvivo.modules.main.profile.feed.FeedsAdapter
import com.dalvivo.modules.settings.history.shared.SharedFeedViewModel.ShareFeedState
import com.dalvivo.modules.shared.utils.SpacesItemDecoration
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.modules.shared.utils.setStatusBarIconColor
import com.dalvivo.modules.shared.utils.toPx
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_shared_history.view.*

@AndroidEntryPoint
class SharedFeedFragment : DalvivoBaseFragment() {

    companion object {
        fun newInstance() = SharedFeedFragment()
            .apply {
                arguments = Bundle()
            }
    }

    // Built lazily, on first use, so `requireContext()` in the click callback only runs once the
    // fragment is attached. A tap starts `FeedDetailFragment` inside `IntentActivity` and passes
    // the feed id under "extra-feed-id".
    private val feedsAdapter by lazy {
        FeedsAdapter({ feed ->
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    FeedDetailFragment::class.java,
                    Bundle().apply {
                        putString("extra-feed-id", feed.id)
                    }
                )
            )
        }, {
        })
    }

    private val viewModel by viewModels<SharedFeedViewModel>()

    // Loading only switches the placeholders. Success and Failed also stop the swipe-refresh
    // spinner, so a pull-to-refresh always ends whatever the outcome.
    private val feedsStateObs = Observer<ShareFeedState> {
        when (it) {
            is ShareFeedState.Loading -> {
                // The loading animation appears only while the adapter is empty. Loading a later
                // page therefore never covers items that are already shown.
                updateUI(true)
            }
            is ShareFeedState.Success -> {
                requireView().swipeRefreshLayout.isRefreshing = false
                // `forceUpdate` is passed through unchanged, so the adapter can tell a refresh
                // from the first page apart from an appended page.
                feedsAdapter.updateAdapter(it.items, it.forceUpdate)
                updateUI()
            }
            is ShareFeedState.Failed -> {
                requireView().swipeRefreshLayout.isRefreshing = false
                showToast(it.message)
                updateUI()
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_shared_history
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        // Observing with `viewLifecycleOwner` stops delivery once the view is destroyed. The
        // observer calls `requireView()`, so it must not run without a view.
        viewModel.feedsObs.observe(viewLifecycleOwner, feedsStateObs)
        with(requireView()) {
            ivBack.setOnDelayClickListener(method = {
                activity?.onBackPressedDispatcher?.onBackPressed()
            })
            rvFeeds.apply {
                val layoutManager = SpannedGridLayoutManager(
                    orientation = SpannedGridLayoutManager.Orientation.VERTICAL,
                    spans = 3
                ).apply {
                    // Every item takes one 1×1 cell, which makes the grid a plain three-column
                    // layout.
                    spanSizeLookup = SpannedGridLayoutManager.SpanSizeLookup {
                        SpanSize(1, 1)
                    }
                }
                setLayoutManager(layoutManager)
                val itemDecoration = SpacesItemDecoration(2.5f.toPx(context = context))
                addItemDecoration(itemDecoration)
                adapter = feedsAdapter
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // `canScrollVertically(1)` is false once the bottom is reached. The
                        // item-count check stops an empty list from starting paging before the
                        // first load has filled it.
                        if (!recyclerView.canScrollVertically(1)) {
                            if (feedsAdapter.itemCount > 0) {
                                viewModel.fetchData()
                            }
                        }
                    }
                })
            }
            swipeRefreshLayout.setOnRefreshListener {
                // Forced fetch: the view model resets `page` to 1 before requesting.
                viewModel.fetchData(true)
            }
        }
    }

    private fun updateUI(isLoading: Boolean = false) {
        with(requireView()) {
            // With `isLoading` false and 0 items, the empty view shows and the animation hides.
            // With `isLoading` true and 5 items, both stay hidden.
            viewEmpty.setVisible(!isLoading && feedsAdapter.itemCount == 0)
            viewAnimationLoading.setVisible(isLoading && feedsAdapter.itemCount == 0)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the list reloads from page 1 each time.
        viewModel.fetchData(true)
    }
}
