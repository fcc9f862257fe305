/*
 * Shows the signed-in user's liked feeds in a three-column grid, driven by the state LiveData of
 * LikedFeedViewModel. Loading keeps the empty view hidden. Success passes items to the adapter,
 * and Failed shows a toast; both of these stop the refresh spinner. Resuming the screen and
 * pull-to-refresh reload from page 1, and reaching the bottom of the list asks for the next page.
 * Tapping a feed opens its detail screen with the feed id as an extra.
 */
package com.dalvivo.modules.settings.history.liked

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.arasthel.spannedgridlayoutmanager.SpanSize
import com.arasthel.spannedgridlayoutmanager.SpannedGridLayoutManager
import com.dalvivo.R
import com.dalvivo.common.ext.setVisible
import com.dalvivo.modules.base.BaseFragment
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.feed.detail.FeedDetailFragment
import com.dalvivo.modules.main.profile.feed.FeedsAdapter
import com.dalvivo.modules.shared.utils.SpacesItemDecoration
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.modules.shared.utils.setStatusBarIconColor
import com.dalvivo.modules.shared.utils.toPx
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_like_history.*

@AndroidEntryPoint
class LikedFeedFragment : BaseFragment() {

    override fun layoutId(): Int = R.layout.fragment_like_history
    private val viewModel: LikedFeedViewModel by viewModels()
    // Built lazily, so one adapter serves the fragment; the first callback opens the tapped item's
    // detail under "extra-feed-id", and the second callback does nothing.
    private val feedsAdapter: FeedsAdapter by lazy {
        FeedsAdapter(
            {
                startActivity(
                    IntentActivity.getIntent(
                        requireContext(),
                        FeedDetailFragment::class.java,
                        Bundle().apply { putString("extra-feed-id", it.id) }
                    )
                )
            }, {})
    }

    companion object {
        fun newInstance() = LikedFeedFragment().apply { arguments = Bundle() }
    }

    // updateUI runs after updateAdapter, so the empty-view check sees the new item count.
    private val feedsStateObs = Observer<LikedFeedViewModel.LikedFeedState> { state ->
        when (state) {
            is LikedFeedViewModel.LikedFeedState.Loading -> {
                updateUI(isLoading = true)
            }
            is LikedFeedViewModel.LikedFeedState.Success -> {
                swipeRefreshLayout.isRefreshing = false
                feedsAdapter.updateAdapter(state.items, state.forceUpdate)
                updateUI()
            }
            is LikedFeedViewModel.LikedFeedState.Failed -> {
                swipeRefreshLayout.isRefreshing = false
                showToast(state.message)
                updateUI()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.let { setStatusBarColor(it, R.color.backgroundColorWhite) }
        // Bound to viewLifecycleOwner because the observer touches view references that exist only
        // while the view does.
        viewModel.feedsObs.observe(viewLifecycleOwner, feedsStateObs)

        ivBack.setOnDelayClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        val lm =
            SpannedGridLayoutManager(orientation = SpannedGridLayoutManager.Orientation.VERTICAL, spans = 3)
        // Every cell takes one column and one row, giving a uniform grid.
        lm.spanSizeLookup = SpannedGridLayoutManager.SpanSizeLookup { SpanSize(1, 1) }
        rvFeeds.layoutManager = lm
        rvFeeds.addItemDecoration(
            SpacesItemDecoration(spacing = 2.5f.toPx(rvFeeds.context))
        )
        rvFeeds.adapter = feedsAdapter

        // Load the next page once the list is scrolled to the bottom
        rvFeeds.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) is false at the bottom; the itemCount check stops an
                // empty list, which can never scroll, from firing fetches on every scroll
                // callback, and the view model's isLoading flag drops repeats during a load.
                if (recyclerView.canScrollVertically(1).not() && feedsAdapter.itemCount > 0) {
                    viewModel.fetchData()
                }
            }
        })

        swipeRefreshLayout.setOnRefreshListener {
            viewModel.fetchData(forceUpdate = true)
        }
    }

    // Shows the empty view only when not loading and the adapter holds zero items, so a first load
    // with 0 items keeps it hidden.
    private fun updateUI(isLoading: Boolean = false) {
        viewEmpty.setVisible(isLoading.not() && (feedsAdapter.itemCount == 0))
    }

    // Forces page 1 each time the screen resumes, such as when returning from a feed's detail
    // screen.
    override fun onResume() {
        super.onResume()
        viewModel.fetchData(forceUpdate = true)
    }
}
