/*
 * Supplies a ViewPager2 with three GroupBuyShopFragment pages, one for each TabType. The nested
 * enum pairs each tab index with a string resource and a code string. Position 0 gives incoming,
 * position 1 gives running, and any other position gives expired.
 */
package com.dalvivo.seller.module.groupbuy.manager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dalvivo.seller.R

class GroupBuyShopPagerAdapter(val activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> GroupBuyShopFragment.newInstance(TabType.TYPE_INCOMING)
            1 -> GroupBuyShopFragment.newInstance(TabType.TYPE_RUNNING)
            else -> GroupBuyShopFragment.newInstance(TabType.TYPE_EXPIRED)
        }
    }

    /**
     * Fixed at 3 to match the three TabType entries; the else branch in createFragment serves
     * position 2.
     */
    override fun getItemCount(): Int {
        return 3
    }


    enum class TabType(val value: Int, val tabNameRes: Int, val tabCode: String) {
        TYPE_INCOMING(0, R.string.incoming, "INCOMING"),
        TYPE_RUNNING(1, R.string.running, "RUNNING"),
        TYPE_EXPIRED(2, R.string.finished, "EXPIRED");

        companion object {
            /**
             * Indexes values() directly, so declaration order defines tab order, and a position
             * outside 0..2 throws ArrayIndexOutOfBoundsException.
             */
            fun getTabByPosition(position: Int) = values()[position]
        }
    }
}
