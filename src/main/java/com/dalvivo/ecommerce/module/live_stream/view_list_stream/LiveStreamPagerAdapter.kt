/*
 * Backs the live-stream pager with an append-only list of sessions. It builds one stream fragment
 * per position from that session's id.
 */
package com.dalvivo.ecommerce.module.live_stream.view_list_stream

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dalvivo.ecommerce.module.live_stream.BuyerLiveStreamFragment
import com.dalvivo.ecommerce.pojo.model.StreamSessions

/**
 * Live Stream Pager Adapter
 */
class LiveStreamPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    val items = mutableListOf<StreamSessions>()

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        return BuyerLiveStreamFragment.newInstance(items[position].id)
    }

    /**
     * Appends and notifies only the new range; with 10 existing and 5 new sessions, positions 10
     * to 14 are inserted.
     */
    fun updateAdapter(items: List<StreamSessions>) {
        val startPos = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(startPos, items.size)


    }

}
