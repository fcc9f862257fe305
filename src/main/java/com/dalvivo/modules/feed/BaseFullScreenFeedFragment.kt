/*
 * Shows a swipe-one-at-a-time, full-screen feed list that is opened with a feed list, a selected
 * feed id, a page and a category in its arguments. On creation it seeds the adapter with that
 * list, scrolls to the selected feed, and observes the subclass's snap view model so later pages
 * are appended. An Error state finishes the activity. Leaving by the back arrow or the back key
 * writes the current page, the last visible feed id and every adapter feed into an OK result, so
 * the caller can restore its own list. Subclasses supply the view model through getSnapViewModel,
 * which also backs viewModel.
 */
package com.dalvivo.modules.feed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dalvivo.R
import com.dalvivo.authentication.prefs.getUserId
import com.dalvivo.modules.feed.adapter.BaseFeedAdapter
import com.dalvivo.modules.shared.utils.clearDecorations
import com.dalvivo.modules.shared.utils.setOnDelayClickListener
import com.dalvivo.modules.shared.utils.setStatusBarColor
import com.dalvivo.modules.shared.utils.setStatusBarIconColor

import im.ene.toro.widget.Container

import timber.log.Timber

abstract class BaseFullScreenFeedFragment : BaseSnapFeedFragment() {

    companion object {
        /**
         * Keys shared by the incoming arguments and the outgoing result intent, so a caller can
         * read back the same names it sent.
         */
        const val EXTRA_FEEDS: String = "extra_feeds"
        const val EXTRA_FEED_ID: String = "extra_feed_id"
        const val EXTRA_PAGE: String = "extra_page"
        const val EXTRA_CATEGORY_ID: String = "extra_category_id"
        const val EXTRA_USER_ID: String = "extra_user_id"
        const val RESULT_REQUEST_CODE: Int = 1111
    }

    /**
     * Each lazy value reads the arguments once on first access; it is null when there are no
     * arguments or the key is absent.
     */
    protected val feeds by lazy { arguments?.getParcelableArrayList<FeedModel>(EXTRA_FEEDS) }
    protected val feedId: String? by lazy { arguments?.getString(EXTRA_FEED_ID) }
    /**
     * Falls back to page 1 both when arguments are missing and when the key is absent.
     */
    protected val page: Int by lazy { arguments?.getInt(EXTRA_PAGE, 1) ?: 1 }
    protected val categoryId: String? by lazy { arguments?.getString(EXTRA_CATEGORY_ID) }

    abstract fun getSnapViewModel(): BaseSnapFeedViewModel

    /**
     * Loading is ignored, Error shows the message and closes the whole activity, and Success feeds
     * the adapter.
     */
    private val feedObs: Observer<BaseSnapFeedViewModel.SnapFeedState> = Observer {
        when (it) {
            is BaseSnapFeedViewModel.SnapFeedState.Loading -> {

            }
            is BaseSnapFeedViewModel.SnapFeedState.Error -> {
                showToast(it.message)
                activity?.finish()
            }
            is BaseSnapFeedViewModel.SnapFeedState.Success -> {
                Timber.d("/// displayFeeds: size=${it.items.size}, forceUpdate=${it.forceUpdate}")

                // An empty page is treated as the end of the list, so load-more is switched off
                // instead of updating the feeds.
                if ((it.items).isNotEmpty()) {
                    feedAdapter.updateFeeds(it.items, it.forceUpdate)
                } else {
                    feedAdapter.setLoadMore(false)
                }
                // refresher returns null in this class, so this line matters only if a subclass
                // overrides refresher.
                refresher?.isRefreshing = false
            }
        }
    }

    override fun layoutId(): Int = R.layout.fragment_base_snap_feed

    /**
     * The trailing lambda is the adapter's load-more callback, which routes to onLoadMore.
     */
    override fun createAdapter(): BaseFeedAdapter {
        return BaseFeedAdapter(
            userPref.getUserId(),
            toroUtils = toroUtils,
            deviceUtils = deviceUtils,
            screenPlayerState = screenPlayerState
        ) {

            onLoadMore()

        }
    }

    override val recyclerView: RecyclerView get() {
        // The view is looked up on every access, so this throws if read before the view exists or
        // after it is destroyed.
        val recyclerView = requireView().findViewById<Container>(R.id.recyclerView) as RecyclerView
        return recyclerView
    }

    /**
     * Returning null means this screen has no pull-to-refresh, which is why onRefresh is empty.
     */
    override val refresher: SwipeRefreshLayout? get() {
        return null
    }

    override fun onRefresh() {
    }

    override val viewModel: BaseFeedViewModel get() {
        return getSnapViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(false)
        activity?.setStatusBarColor(R.color.staticColorBlack)
        // The page is copied into the view model before observing, so later loads continue from
        // the page the list was opened at.
        getSnapViewModel().page = page
        getSnapViewModel().feedsObs.observe(viewLifecycleOwner, feedObs)

        // The passed list is shown at once with forceUpdate true; null arguments give an empty
        // list.
        feedAdapter.updateFeeds(feeds ?: emptyList(), true)

        // Example: feeds [a, b, c] with feedId "b" gives position 1; a null list falls back to
        // position 0.
        val feed = feeds?.firstOrNull { it.id == feedId }
        val position = feeds?.indexOf(feed)

        recyclerView.scrollToPosition(position ?: 0)
        recyclerView.clearDecorations()

        // The result is set before finishing so the caller receives the current state.
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            onResultExtra()
            activity?.finish()
        }

        // The root view needs focus in touch mode to receive the key events handled below.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()

        view?.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    onResultExtra()
                }
                // Returning false leaves the back key unconsumed, so normal back handling still
                // runs after the result is set.
                return false
            }
        })
    }

    override fun configSnapList() {
        PagerSnapHelper().attachToRecyclerView(recyclerView)
    }

    /**
     * Sets the result but does not finish; each caller finishes or lets the back key do it. The
     * feeds go into a new ArrayList that holds the adapter's current items.
     */
    private fun onResultExtra() {
        val intent = Intent()
        intent.putExtra(EXTRA_PAGE, getSnapViewModel().page)
        intent.putExtra(EXTRA_FEED_ID, feedAdapter.getFeedIdLastShowing())
        intent.putParcelableArrayListExtra(
            EXTRA_FEEDS,
            arrayListOf<FeedModel>().apply { addAll(feedAdapter.feeds) }
        )
        activity?.setResult(Activity.RESULT_OK, intent)
    }
}
