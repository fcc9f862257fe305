/*
 * Detail screen that shows a list of feeds passed in through its arguments, continues from the
 * given page and scrolls to the chosen feed. States from the detail view model's feedsObs feed the
 * adapter and then onUpdateUI, which switches between the loading animation, the refresh spinner
 * and the empty view. On the back arrow or the back key, the page, the last showing feed id and
 * all adapter feeds are set as the activity result under the same keys the arguments use. Like and
 * comment events are sent to AppsFlyer at once. A share is stored and sent only when the broadcast
 * receiver, registered from onStart to onStop, reports the chosen app.
 */
package com.dalvivo.modules.feed

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.dalvivo.R
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.common.ext.setVisible
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.modules.shared.utils.setStatusBarIconColor
import com.dalvivo.shared.AppPref
import com.dalvivo.trackings.TrackingManager
import com.dalvivo.trackings.impl.AppsFlyerTrackConstant
import com.dalvivo.trackings.impl.CommunityTrackingInfo
import com.dalvivo.utils.ApplicationSelectorReceiver
import im.ene.toro.widget.Container
import javax.inject.Inject
import timber.log.Timber

abstract class BaseFeedsDetailFragment : BaseSnapFeedFragment() {

    @Inject
    lateinit var appPref: AppPref

    @Inject
    lateinit var trackingManager: TrackingManager


    /**
     * Holds only the most recent share, so a second share before the broadcast arrives replaces
     * the first.
     */
    private var communityTrackingInfo: CommunityTrackingInfo? = null

    /**
     * Falls back to page 1 when the arguments are missing or lack the key.
     */
    private val currentPage by lazy {
        arguments?.getInt(ARGUMENT_CURRENT_PAGE, 1) ?: 1
    }

    private val currentFeedId by lazy {
        arguments?.getString(ARGUMENT_CURRENT_FEED_ID)
    }

    /**
     * Empty when no feeds were passed, in which case configCurrentData turns load-more off instead
     * of filling the adapter.
     */
    private val currentFeeds by lazy {
        arguments?.getParcelableArrayList<FeedModel>(ARGUMENT_CURRENT_FEEDS) ?: emptyList()
    }

    override val viewModel: BaseFeedViewModel
        get() = getDetailViewModel()

    abstract fun getDetailViewModel(): BaseFeedsDetailViewModel

    /**
     * Looked up through requireView on every access, so reading it while no view exists throws
     * IllegalStateException.
     */
    override val recyclerView: RecyclerView?
        get() = requireView().findViewById<Container>(R.id.rvFeeds)

    override val refresher: SwipeRefreshLayout?
        get() = requireView().findViewById(R.id.swipeRefreshLayout)

    // Tracks the app picked in the share chooser for the last shared feed.
    private val receiver: BroadcastReceiver = ApplicationSelectorReceiver().apply {
        setOnReceive { selectedPackage ->
            communityTrackingInfo?.let {
                trackingManager.trackEventAppsFlyer(
                    AppsFlyerTrackConstant
                        .CommunityTracking
                        .getCommunityShareEventData(it.id, it.type, selectedPackage)
                )
            }
        }
    }

    private val intentFilter: IntentFilter = IntentFilter(
        "com.bidu.CHOOSER_ACTION"
    )

    override fun layoutId(): Int {
        return R.layout.fragment_feeds_detail
    }

    /**
     * Refresh and load-more requests are ignored on this screen.
     */
    override fun onRefresh() {}

    override fun onLoadMore() {}

    override fun onUserChangeListener(user: User) {}

    override fun onFeedChangeListener() {
        onUpdateUI()
    }

    override fun onViewImageClickListener(feedModel: FeedModel, currentIndex: Int) {}

    override fun onViewVideoClickListener(feedModel: FeedModel, currentIndex: Long) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(false)
        activity?.setStatusBarColor(R.color.staticColorBlack)
        // Fills the adapter from the arguments before feedsObs is observed, so later Success
        // states update a list that is already populated.
        configCurrentData()

        getDetailViewModel().feedsObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BaseFeedsDetailViewModel.FeedsState.Error -> {
                    showToast(state.message)
                    onUpdateUI()
                }
                is BaseFeedsDetailViewModel.FeedsState.Loading -> {
                    onUpdateUI(state.needUpdateUI)
                }
                is BaseFeedsDetailViewModel.FeedsState.Success -> {
                    Timber.d("/// displayFeeds: size=${state.feeds.size}, forceUpdate=${state.forceUpdate}")
                    // An empty Success turns load-more off but keeps the feeds already shown.
                    if (state.feeds.isEmpty()) {
                        feedAdapter.setLoadMore(false)
                    } else {
                        feedAdapter.updateFeeds(state.feeds, state.forceUpdate)
                    }
                    onUpdateUI()
                }
            }
        }

        // Sets the result before finishing so the caller receives the current page and feeds.
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            setDataOnResult()
            activity?.finish()
        }

        // The root view must hold focus for its key listener to receive the back key.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener { _: View, keyCode: Int, _: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                setDataOnResult()
            }
            // Returning false leaves the event unconsumed, so normal back handling still runs. The
            // listener fires for both key down and key up, so the result may be set twice, with
            // the same data.
            false
        }
    }

    private fun configCurrentData() {
        getDetailViewModel().page = currentPage
        if (currentFeeds.isEmpty()) {
            feedAdapter.setLoadMore(false)
        } else {
            feedAdapter.updateFeeds(currentFeeds, true)
        }
        onUpdateUI()
        // Example: for ids [a, b, c] and currentFeedId "b", the match is b and the index is 1. An
        // unknown or null id makes firstOrNull return null, so no element matches, the index is -1
        // and nothing scrolls.
        val index = currentFeeds.indexOfFirst { it == currentFeeds.firstOrNull { it.id == currentFeedId } }
        if (index != -1) {
            recyclerView?.scrollToPosition(index)
        }
    }

    /**
     * While loading with no feeds, the Lottie animation plays. While loading with feeds, the swipe
     * spinner shows instead. Any call without loading stops the spinner. The empty view shows
     * whenever the adapter is empty, and the description shows only when it is also not loading.
     */
    private fun onUpdateUI(isLoading: Boolean = false) {
        if (isLoading) {
            if (feedAdapter.getFeedCount() == 0) {
                requireView().findViewById<LottieAnimationView>(R.id.viewAnimationLoading).playAnimation()
            } else {
                refresher?.isRefreshing = true
            }
        } else {
            refresher?.isRefreshing = false
        }

        requireView().findViewById<LinearLayout>(R.id.viewEmpty).setVisible(feedAdapter.itemCount == 0)
        requireView().findViewById<TextView>(R.id.tvDescription).setVisible(!isLoading && feedAdapter.itemCount == 0)
        requireView().findViewById<LottieAnimationView>(R.id.viewAnimationLoading).setVisible(isLoading && feedAdapter.itemCount == 0)
    }

    /**
     * Uses the same keys that the lazy argument fields read, so the returned extras have the shape
     * this fragment accepts.
     */
    private fun setDataOnResult() {
        activity?.setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(ARGUMENT_CURRENT_PAGE, getDetailViewModel().page)
            putExtra(ARGUMENT_CURRENT_FEED_ID, feedAdapter.getFeedIdLastShowing())
            // putParcelableArrayListExtra needs an ArrayList, so the adapter's feeds are copied
            // into one.
            putParcelableArrayListExtra(ARGUMENT_CURRENT_FEEDS, ArrayList(feedAdapter.feeds))
        })
    }

    override fun onTrackingCommunityEvent(
        eventName: String,
        feedModel: FeedModel,
        additionalData: Map<String, Any>?
    ) {
        // The base class handles the event first, and the AppsFlyer-specific tracking below is
        // added on top.
        super.onTrackingCommunityEvent(eventName, feedModel, additionalData)
        when (eventName) {
            "af_community_feed_share" -> {
                communityTrackingInfo = CommunityTrackingInfo(
                    id = feedModel.id,
                    type = feedModel.stringType
                )
            }

            "af_community_feed_like" -> {
                trackingManager.trackEventAppsFlyer(
                    AppsFlyerTrackConstant
                        .CommunityTracking
                        .getCommunityLikeEventData(
                            id = feedModel.id,
                            type = feedModel.stringType
                        )
                )
            }

            "af_community_feed_comment" -> {
                // Sent only when additionalData has a non-null "af_content" value; otherwise this
                // event sends nothing.
                additionalData
                    ?.get("af_content")
                    ?.let {
                        trackingManager.trackEventAppsFlyer(
                            AppsFlyerTrackConstant
                                .CommunityTracking
                                .getCommunityCommentEventData(
                                    id = feedModel.id,
                                    type = feedModel.stringType,
                                    comment = it
                                )
                        )
                    }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and unregistered in onStop; failures in either are swallowed so
        // they never crash the screen.
        try {
            // The flagged overload exists from API 33. RECEIVER_EXPORTED allows broadcasts sent
            // from outside the app to reach the receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity?.registerReceiver(
                    receiver,
                    intentFilter,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                activity?.registerReceiver(
                    receiver,
                    intentFilter,
                )
            }
        } catch (e: Exception) {
        }
    }

    override fun onStop() {
        try {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // which the catch absorbs, for example after a failed registration.
            activity?.unregisterReceiver(receiver)
        } catch (e: Exception) {
        }
        super.onStop()
    }

    /**
     * Keys shared by the fragment arguments and the result Intent.
     */
    companion object {
        const val ARGUMENT_CURRENT_PAGE = "extra-current-page"
        const val ARGUMENT_CURRENT_FEED_ID = "extra-current-feed-id"
        const val ARGUMENT_CURRENT_FEEDS = "extra-current-feeds"
    }
}
