/*
 * Shows the new-feed list inside a swipe-to-refresh RecyclerView and lets BaseSnapFeedFragment
 * drive paging through the hooks below. Load-more calls getNewFeed, while refresh and filter
 * changes call it with true to restart from the top. onViewCreated registers the state observer
 * first and then starts a forced load. The observer applies each page to feedAdapter and then
 * calls onUpdateUI, which switches between the full-screen loading animation, the refresh spinner
 * and the empty-state description.
 */
package com.dalvivo.modules.main.home.newfeed

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dalvivo.R
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.common.ext.setVisible
import com.dalvivo.modules.feed.BaseFeedViewModel
import com.dalvivo.modules.feed.FeedModel
import com.dalvivo.modules.main.home.HomeCommunityListener
import com.dalvivo.shared.AppPref
import com.dalvivo.trackings.TrackingManager

import com.dalvivo.modules.feed.BaseSnapFeedFragment
import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_new_feed.view.*

import timber.log.Timber

@AndroidEntryPoint
class NewFeedFragment : BaseSnapFeedFragment(),
    HomeCommunityListener {
    private val newFeedViewModel: NewFeedViewModel by viewModels()

    @Inject
    lateinit var appPref: AppPref

    @Inject
    lateinit var trackingManager: TrackingManager

    internal var guidelineShowed = false

    /**
     * requireView throws outside the view's lifetime, so the base class may only use these getters
     * while the view exists.
     */
    override val recyclerView: RecyclerView? get() {
        return requireView().rvNewFeed
    }

    override val refresher: SwipeRefreshLayout get() {
        return requireView().swipeRefreshLayout
    }

    /**
     * Hands the fragment-scoped model to the base class, which performs the shared feed actions
     * through it.
     */
    override val viewModel: BaseFeedViewModel get() {
        return newFeedViewModel
    }

    override fun onLoadMore() {
        newFeedViewModel.getNewFeed()
    }

    override fun onRefresh() {
        newFeedViewModel.getNewFeed(true)
    }

    override fun onFeedChangeListener() {
        onUpdateUI()
    }

    override fun onViewImageClickListener(feedModel: FeedModel, currentIndex: Int) {}

    override fun onViewVideoClickListener(feedModel: FeedModel, currentIndex: Long) {}

    override fun onUserChangeListener(user: User) {}

    companion object {
        fun newInstance(): NewFeedFragment {
            return NewFeedFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so states stop arriving once the view is destroyed.
        newFeedViewModel.newFeedsObs.observe(viewLifecycleOwner, {
            when (it) {
                is NewFeedViewModel.NewFeedState.Error -> {
                    // Shows the error message, then clears every loading indicator.
                    showToast(it.message)
                    onUpdateUI()
                }
                is NewFeedViewModel.NewFeedState.Loading -> {
                    onUpdateUI(it.needUpdateUI)
                }
                is NewFeedViewModel.NewFeedState.Success -> {
                    Timber.d("/// displayFeeds: size=${it.feeds.size}, forceUpdate=${it.forceUpdate}")
                    // A forced page replaces the shown feeds even when empty; an empty page turns off load-more.
                    if (it.feeds.isNotEmpty() || it.forceUpdate) feedAdapter.updateFeeds(it.feeds, it.forceUpdate)
                    if (it.feeds.isEmpty()) feedAdapter.setLoadMore(false)
                    onUpdateUI()
                    // The hint is shown only after a forced load, not after load-more pages.
                    if (it.forceUpdate) {
                        onHandleShowHint()
                    }
                }
            }
        })

        // Called after the observer is registered so the Loading and Success states from this
        // first load reach it.
        newFeedViewModel.getNewFeed(true)
    }

    /**
     * If loading and the adapter is empty, the full-screen animation plays. If loading with items
     * already shown, the swipe spinner is used instead. When not loading, the spinner stops. For
     * example, a first load that returns zero items hides the animation and shows tvDescription.
     */
    private fun onUpdateUI(isLoading: Boolean = false) {
        if (isLoading) {
            if (feedAdapter.getFeedCount() == 0) {
                requireView().animationLoadingView.playAnimation()
            } else {
                refresher.isRefreshing = true
            }
        } else {
            refresher.isRefreshing = false
        }
        requireView().tvDescription.setVisible(!isLoading && feedAdapter.itemCount == 0)
        requireView().animationLoadingView.setVisible(isLoading && feedAdapter.itemCount == 0)
    }

    /**
     * A new filter invalidates the current pages, so the list reloads from the start.
     */
    override fun onChangeFilter() {
        newFeedViewModel.getNewFeed(true)
    }

    override fun layoutId(): Int = R.layout.fragment_new_feed
}
