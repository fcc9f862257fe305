package com.dalvivo.seller.module.banner.manager

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dalvivo.seller.R

/**
 * One BannersFragment page per TabType, in the enum's declaration order.
 */
class ManagerBannerPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return TabType.values().size
    }

    override fun createFragment(position: Int): Fragment {
        return BannersFragment.newInstance(TabType.getTabByPosition(position))
    }

    /**
     * tabCode is the filter_type the banners request sends for the tab.
     */
    enum class TabType(@StringRes val tabNameRes: Int, val tabCode: String) {
        TYPE_INCOMING(R.string.incoming, "INCOMING"),
        TYPE_RUNNING(R.string.running, "RUNNING"),
        TYPE_EXPIRED(R.string.expired, "EXPIRED");

        companion object {
            fun getTabByPosition(position: Int): TabType {
                return values()[position]
            }
        }
    }
}
