/*
 * Maps each community page to its fragment. CommunityPage fixes each page's position, and
 * createFragment builds a NewFeedFragment or FollowingFragment from that position.
 */
package com.dalvivo.modules.main.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalvivo.modules.main.home.following.FollowingFragment
import com.dalvivo.modules.main.home.newfeed.NewFeedFragment

class HomeCommunityPageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Follows the enum, so it is currently 2.
     */
    override fun getItemCount(): Int = CommunityPage.values().size

    /**
     * Any position that matches no page, for example 5, falls back to a NewFeedFragment.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        CommunityPage.PAGE_NEW_FEED.position -> {
            NewFeedFragment.newInstance()
        }

        CommunityPage.PAGE_FOLLOWING.position -> {
            FollowingFragment.newInstance()
        }

        else -> NewFeedFragment.newInstance()
    }

    /**
     * Each position must stay distinct, because createFragment matches branches on these values.
     */
    enum class CommunityPage(val position: Int) {
        PAGE_NEW_FEED(0), PAGE_FOLLOWING(1)
    }
}
