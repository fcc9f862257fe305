package com.dalvivo.ecommerce.module.order.manager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalvivo.ecommerce.R

class OrderManagerPagerAdapter(val activity: FragmentActivity) :
    FragmentStateAdapter(activity) {

    /**
     * Declaration order is the tab order. getTabByPosition indexes values() by pager position, and
     * the fragment uses value as the TabLayout index, so each value must equal its ordinal.
     */
    enum class TabType(
        private val value: Int,
        private val tabNameRes: Int,
        private val tabCode: String,
        private val tabStatusCode: String
    ) {
        TYPE_PENDING(0, R.string.pending, "PENDING", "pending"),
        TYPE_WAIT_TO_PICK(1, R.string.wait_to_pick, "WAIT_TO_PICK", "wait_to_pick"),
        TYPE_SHIPPING(2, R.string.shipping, "SHIPPING", "shipping"),
        TYPE_SHIPPED(3, R.string.shipped, "SHIPPED", "shipped"),
        TYPE_CANCEL(4, R.string.order_cancel, "CANCEL", "cancel"),
        /**
         * Badge lookup matches the status code "refund" to this tab, not "return".
         */
        TYPE_RETURN(5, R.string.order_return, "RETURN", "refund");

        fun getTabCode() = tabCode
        fun getTabStatusCode() = tabStatusCode
        fun getValue() = value
        fun getTabNameRes() = tabNameRes

        companion object {
            fun getTabByPosition(position: Int): TabType {
                // A position outside 0..5 throws ArrayIndexOutOfBoundsException.
                return values()[position]
            }

            /**
             * Exact, case-sensitive match. Returns null for a status no tab declares.
             */
            fun getTabByStatusCode(statusCode: String): TabType? {
                values().forEach {
                    if (it.getTabStatusCode() == statusCode) return it
                }
                return null
            }
        }
    }

    override fun getItemCount(): Int {
        return TabType.values().size
    }

    override fun createFragment(position: Int): Fragment {
        // Must follow enum order. Any position above 4 falls to TYPE_RETURN.
        return when (position) {
            0 -> OrdersFragment.newInstance(TabType.TYPE_PENDING)
            1 -> OrdersFragment.newInstance(TabType.TYPE_WAIT_TO_PICK)
            2 -> OrdersFragment.newInstance(TabType.TYPE_SHIPPING)
            3 -> OrdersFragment.newInstance(TabType.TYPE_SHIPPED)
            4 -> OrdersFragment.newInstance(TabType.TYPE_CANCEL)
            else -> OrdersFragment.newInstance(TabType.TYPE_RETURN)
        }
    }

}
