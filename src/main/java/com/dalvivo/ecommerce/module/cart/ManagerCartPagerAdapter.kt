/*
 * A deprecated pager adapter that reports a single page and builds a CartFragment for the all tab
 * whatever position is asked. TabType pairs each position value with its title resource.
 */
package com.dalvivo.ecommerce.module.cart

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dalvivo.ecommerce.R

@Deprecated("")
class ManagerCartPagerAdapter(
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {

    enum class TabType(val value: Int, val tabNameRes: Int) {
        TYPE_ALL(0, R.string.all),
        TYPE_DISCOUNT(1, R.string.discounts);

        companion object {
            /**
             * Indexes by declaration order rather than by value; a position outside 0..1 throws.
             */
            fun getTabByPosition(position: Int): TabType = TabType.values()[position]
        }
    }

    override fun getItemCount(): Int = 1

    override fun createFragment(position: Int): Fragment {
        return CartFragment.newInstance(TabType.TYPE_ALL)
    }
}
