/*
 * Supplies the four user-trend pages to a ViewPager2: age, sex, regular customers and live stream.
 */
package com.dalvivo.seller.module.statistics.user_trend

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Reading viewLifecycleOwner requires the host fragment's view to exist, so this adapter must be
 * created after that view is made.
 */
class UserTrendPagerAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

    override fun getItemCount() = 4

    override fun createFragment(position: Int): Fragment {
        // Any position of 3 or more falls through to the live-stream page.
        return when (position) {
            0 -> UserTrendAgeFragment.newInstance()
            1 -> UserTrendSexFragment.newInstance()
            2 -> UserTrendRegularCustomerFragment.newInstance()
            else -> UserTrendLiveStreamFragment.newInstance()
        }
    }
}
