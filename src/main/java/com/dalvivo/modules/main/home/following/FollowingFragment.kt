/*
 * Shows the following feed on top of BaseSnapFeedFragment, supplying its layout, view model, list
 * and refresher. It observes followingObs. Loading toggles the full-screen animation or the
 * pull-to-refresh spinner, Success merges the page into feedAdapter, and Error shows a toast. View
 * creation, pull-to-refresh and a filter change from HomeCommunityListener all request with
 * forceUpdate = true, while load-more calls getFollowingFeeds with its default.
 */
package com.dalvivo.modules.main.home.following

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.airbnb.lottie.LottieAnimationView
import com.dalvivo.R
import com.dalvivo.common.ext.setVisible
import com.dalvivo.modules.feed.BaseFeedViewModel
import com.dalvivo.modules.feed.FeedModel
import com.dalvivo.modules.main.home.HomeCommunityListener
import com.dalvivo.shared.AppPref

import com.dalvivo.modules.feed.BaseSnapFeedFragment
import dagger.hilt.android.AndroidEntryPoint

import im.ene.toro.widget.Container

import javax.inject.Inject

import timber.log.Timber

@AndroidEntryPoint
open class FollowingFragment : BaseSnapFeedFragment(), HomeCommunityListener {

    companion object {
        /**
         * Arguments are an empty bundle, so the fragment needs no input.
         */
        fun newInstance(): FollowingFragment {
            val args = Bundle()
            val fragment = FollowingFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val followingViewModel: FollowingViewModel by viewModels()

    @Inject
    lateinit var appPref: AppPref

    override fun layoutId(): Int = R.layout.fragment_new_feed

    /**
     * The base class drives the same FollowingViewModel instance that onViewCreated observes.
     */
    override val viewModel: BaseFeedViewModel get() = followingViewModel

    /**
     * Looked up through requireView on each access, so it is only valid while the view exists.
     */
    override val recyclerView: RecyclerView get() = requireView().findViewById<Container>(R.id.rvNewFeed)

    override val refresher: SwipeRefreshLayout get() = requireView().findViewById(R.id.swipeRefreshLayout)

    override fun onLoadMore() = followingViewModel.getFollowingFeeds()

    override fun onRefresh() {
        followingViewModel.getFollowingFeeds(forceUpdate = true)
    }

    override fun onViewImageClickListener(feedModel: FeedModel, currentIndex: Int) {
    }

    override fun onViewVideoClickListener(feedModel: FeedModel, currentIndex: Long) {
    }

    /**
     * Re-renders as not loading, which stops the spinner and updates the empty-state views.
     */
    override fun onFeedChangeListener() {
        displayUI()
    }

    override fun onChangeFilter() {
        followingViewModel.getFollowingFeeds(forceUpdate = true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        followingViewModel.followingObs.observe(viewLifecycleOwner) {
            when (it) {
                is FollowingViewModel.FollowingState.Loading -> displayUI(it.needUpdateUI)
                is FollowingViewModel.FollowingState.Success -> {
                    Timber.d("/// displayFeeds: size=${it.feeds.size}, forceUpdate=${it.forceUpdate}")
                    // A forced page replaces the shown items even when empty; an empty page turns
                    // off load-more.
                    if (it.feeds.isNotEmpty() || it.forceUpdate) {
                        feedAdapter.updateFeeds(feedList = it.feeds, isForceUpdate = it.forceUpdate)
                    }
                    // For example, an empty non-forced page leaves the adapter untouched but stops
                    // load-more, and displayUI then shows the description if the adapter is still
                    // empty.
                    if (it.feeds.isEmpty()) feedAdapter.setLoadMore(canLoadMore = false)
                    displayUI()
                }
                is FollowingViewModel.FollowingState.Error -> showToast(it.message)
            }
        }
        // Requested after the observer is attached, so the first result reaches it.
        followingViewModel.getFollowingFeeds(forceUpdate = true)
    }

    /**
     * While loading, the animation plays when the list is empty and the swipe spinner runs
     * otherwise. Once not loading, the spinner stops. With 3 items loading, only the spinner
     * shows. With 0 items not loading, only the description shows.
     */
    private fun displayUI(isLoading: Boolean = false) {
        if (isLoading) {
            if (feedAdapter.getFeedCount() == 0) {
                requireView().findViewById<LottieAnimationView>(R.id.animationLoadingView).playAnimation()
            } else {
                refresher.isRefreshing = true
            }
        } else {
            refresher.isRefreshing = false
        }
        requireView().findViewById<LottieAnimationView>(R.id.animationLoadingView)
            .setVisible(isLoading && feedAdapter.itemCount == 0)
        requireView().findViewById<TextView>(R.id.tvDescription)
            .setVisible(!isLoading && feedAdapter.itemCount == 0)
    }
}
