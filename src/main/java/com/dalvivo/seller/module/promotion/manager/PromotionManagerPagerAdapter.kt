/*
 * Supplies a ViewPager2 with three promotion list pages, one per TabType. Each position builds a
 * PromotionsFragment for the matching TabType, and because TabType entries are declared in
 * position order, getTabByPosition can name the tab at any page index.
 */
package com.dalvivo.seller.module.promotion.manager

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dalvivo.seller.R

class PromotionManagerPagerAdapter(val activity: FragmentActivity) : FragmentStateAdapter(activity) {

    enum class TabType(val value: Int, @StringRes val tabNameRes: Int, val tabCode: String) {
        TYPE_INCOMING(0, R.string.incoming, "INCOMING"),
        TYPE_RUNNING(1, R.string.running, "RUNNING"),
        TYPE_EXPIRED(2, R.string.finished, "EXPIRED");

        companion object {
            /**
             * This indexes by declaration order, not by the value field, so a position outside
             * 0..2 throws.
             */
            fun getTabByPosition(position: Int) = values()[position]
        }
    }

    /**
     * This must equal the number of TabType entries for tab labels and pages to line up.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 or 1 falls to the expired page.
        return when (position) {
            0 -> PromotionsFragment.newInstance(TabType.TYPE_INCOMING)
            1 -> PromotionsFragment.newInstance(TabType.TYPE_RUNNING)
            else -> PromotionsFragment.newInstance(TabType.TYPE_EXPIRED)
        }
    }


}
