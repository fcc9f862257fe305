/*
 * Gives the best-price pager its pages, and TabType sets both the page count and the tab titles.
 * createFragment sends position 0 to the running fragment and every other position to the incoming
 * fragment.
 */
package com.dalvivo.ecommerce.module.bestprice

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.bestprice.running.BestPriceRunningFragment
import com.dalvivo.ecommerce.module.bestprice.upcoming.BestPriceInComingFragment

class BestPriceManagerPageAdapter(val fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    /**
     * The page count follows the number of TabType entries. createFragment, however, sends every
     * non-zero position to the incoming page.
     */
    override fun getItemCount(): Int = TabType.values().size

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            BestPriceRunningFragment.newInstance()
        } else BestPriceInComingFragment.newInstance()
    }

    enum class TabType(val value: Int, val tabNameRes: Int) {
        ON_GOING(0, R.string.on_going),
        UP_COMING(1, R.string.up_comming), ;

        companion object {
            fun getTabByPosition(value: Int): TabType {
                // Looks up the entry by ordinal index, not by the value field; a position outside
                // 0..1 throws ArrayIndexOutOfBoundsException.
                return values()[value]
            }
        }
    }
}
