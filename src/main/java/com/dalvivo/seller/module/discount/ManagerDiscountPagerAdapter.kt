/*
 * Gives a ViewPager2 one DiscountListFragment per discount tab, with the tab count taken from the
 * TabType enum. Position 0 maps to upcoming and 1 to running, and any other position falls through
 * to finished. TabType also carries each tab's title resource and its code string.
 */
package com.dalvivo.seller.module.discount

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dalvivo.seller.R

class ManagerDiscountPagerAdapter(
    val activity: FragmentActivity,
) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return TabType.values().size
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> DiscountListFragment.newInstance(TabType.TYPE_UPCOMING)
            1 -> DiscountListFragment.newInstance(TabType.TYPE_GOING_ON)
            else -> DiscountListFragment.newInstance(TabType.TYPE_FINISHED)
        }
    }

    /**
     * Each value field equals the entry's ordinal, so TabType.values()[value] returns the same
     * entry.
     */
    enum class TabType(val value: Int, @StringRes val tabNameRes: Int, val tabCode: String) {
        TYPE_UPCOMING(0, R.string.discount_incoming, "INCOMING"),
        TYPE_GOING_ON(1, R.string.discount_running, "RUNNING"),
        TYPE_FINISHED(2, R.string.discount_expired, "EXPIRED");

        companion object {
            fun getTabByPosition(position: Int): TabType {
                // Indexes by ordinal, so a position outside 0..2 throws
                // ArrayIndexOutOfBoundsException, unlike createFragment, which sends any other
                // index to finished.
                return TabType.values()[position]
            }
        }
    }

}
