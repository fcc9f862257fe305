/*
 * Shows one feed post inside the shared feed list screen. onViewCreated subscribes to the detail
 * state before requesting the post, and each state updates the one-item list and the loading and
 * empty views. A failed load closes the host activity. Both the hardware back key and the back
 * arrow reopen the main screen when this activity is the root of its task.
 */
package com.dalvivo.modules.feed.detail

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.dalvivo.R
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.modules.feed.BaseFeedsDetailViewModel
import com.dalvivo.modules.feed.BaseFeedsFragment
import com.dalvivo.modules.feed.detail.FeedDetailViewModel.GetFeedDetailState
import com.dalvivo.modules.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FeedDetailFragment : BaseFeedsFragment() {

    companion object {
        fun newInstance(feedId: String, commentId: String?): FeedDetailFragment {
            val fragment = FeedDetailFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_FEED_ID, feedId)
            bundle.putString(EXTRA_COMMENT_ID, commentId)
            fragment.arguments = bundle
            return fragment
        }

        const val EXTRA_FEED_ID = "extra-feed-id"
        const val EXTRA_COMMENT_ID = "extra-comment-id"
    }

    private val feedDetailViewModel: FeedDetailViewModel by viewModels()

    private val feedId by lazy {
        arguments?.getString(EXTRA_FEED_ID)
    }

    private val commentId by lazy {
        arguments?.getString(EXTRA_COMMENT_ID)
    }

    override fun getDetailViewModel(): BaseFeedsDetailViewModel = feedDetailViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        feedDetailViewModel.getFeedDetailObs.observe(viewLifecycleOwner) {
            when (it) {
                is GetFeedDetailState.Success -> {
                    // The post goes to the adapter as a one-item list, and load-more is switched
                    // off because there is nothing further to page.
                    feedAdapter.updateFeeds(listOf(it.feedModel), true)
                    feedAdapter.setLoadMore(false)
                    updateUI()
                }
                is GetFeedDetailState.Error -> {
                    showToast(it.message)
                    activity?.finish()
                }
                is GetFeedDetailState.Loading -> updateUI(true)
            }
        }

        //call api load detail feed
        feedId?.let {
            // This runs only when a feed id was passed. Without one, no request is sent.
            feedDetailViewModel.getFeedDetail(it)
        }

        // The root view must be focusable and focused to receive key events through the listener
        // below.
        this.view?.isFocusableInTouchMode = true
        this.view?.requestFocus()
        // Checking ACTION_UP runs the check once per press. Returning false leaves the key
        // unconsumed, so normal back handling still closes the screen.
        this.view?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                onBackPressed()
            }
            false
        }

        val ivBack = requireView().findViewById<ImageView>(R.id.ivBack)
        ivBack.setOnDelayClickListener {
            onBackPressed()
            activity?.finish()
        }
    }

    /**
     * isTaskRoot is null when the fragment is detached, which counts as not root, so no activity
     * is started.
     */
    private fun onBackPressed() {
        val taskRoot = activity?.isTaskRoot
        if (taskRoot == true) {
            startActivity(MainActivity.getIntent(requireContext()))
        }
    }

    /**
     * Example: Loading with no items shows the animation and hides the empty view. Success with
     * one item hides both views.
     */
    private fun updateUI(isLoading: Boolean = false) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            isRefreshing = false
            isEnabled = false
        }
        requireView().findViewById<LottieAnimationView>(R.id.viewAnimationLoading).setVisible(
            isLoading && feedAdapter.itemCount == 0
        )
        requireView().findViewById<LinearLayout>(R.id.viewEmpty).setVisible(
            !isLoading && feedAdapter.itemCount == 0
        )
    }

    override fun onLoadMore() {
        //do nothing
    }

    /**
     * Refresh repeats the detail request for the same id and does nothing without one.
     */
    override fun onRefresh() {
        feedId?.let {
            feedDetailViewModel.getFeedDetail(it)
        }
    }

    override fun canScrollFeed(): Boolean = false

}
