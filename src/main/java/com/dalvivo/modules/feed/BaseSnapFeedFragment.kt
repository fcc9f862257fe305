/*
 * Supplies snap-scrolling behaviour on top of BaseFeedFragment: it builds the feed adapter with
 * the current user id and a load-more callback, and attaches a PagerSnapHelper so each swipe
 * settles on one item. Its companion holds result keys for the current feeds, feed id and page.
 */
package com.dalvivo.modules.feed

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.PagerSnapHelper

import com.dalvivo.authentication.prefs.getUserId
import com.dalvivo.modules.feed.adapter.BaseFeedAdapter

abstract class BaseSnapFeedFragment : BaseFeedFragment() {
    companion object {
        const val EXTRA_CURRENT_FEEDS = "extra-current-feeds"
        const val EXTRA_CURRENT_FEED_ID = "extra-current-feed-id"
        const val EXTRA_CURRENT_PAGE = "extra-current-page"
    }

    override fun createAdapter(): BaseFeedAdapter {
        // The trailing lambda runs onLoadMore whenever the adapter asks for more items.
        return BaseFeedAdapter(userPref.getUserId(), toroUtils = toroUtils, deviceUtils = deviceUtils, screenPlayerState = screenPlayerState) {

            onLoadMore()

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * A SnapHelper rejects a RecyclerView that already has a fling listener, so this must run only
     * once per list.
     */
    override fun configSnapList() {
        PagerSnapHelper().attachToRecyclerView(recyclerView)
    }
}
