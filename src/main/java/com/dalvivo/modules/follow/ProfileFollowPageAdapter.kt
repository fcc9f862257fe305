/*
 * Supplies the pager's two pages for one user id: position 0 is the follower list, and any other
 * position is the following list.
 */
package com.dalvivo.modules.follow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalvivo.modules.follow.follower.ProfileFollowerFragment
import com.dalvivo.modules.follow.following.ProfileFollowingFragment

class ProfileFollowPageAdapter(val userId: String?, activity: FragmentActivity): FragmentStateAdapter(activity) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ProfileFollowerFragment.newInstance(userId)
            else -> ProfileFollowingFragment.newInstance(userId)
        }
    }

    /**
     * A fixed count of 2, so only positions 0 and 1 are ever created.
     */
    override fun getItemCount(): Int = 2
}
