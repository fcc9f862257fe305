/*
 * Supplies a ViewPager2 with one OrdersFragment page per order status, built from the TabType at
 * each position. TabType also carries the tab title resource and a status code, and its
 * declaration order defines the page order.
 */
package com.dalvivo.seller.module.order.manager

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dalvivo.seller.R

class OrderManagerPagerAdapter(
  val activity: FragmentActivity
) : FragmentStateAdapter(activity) {

  /**
   * Each entry's value equals its ordinal, so getTabByPosition and createFragment agree on which
   * status sits at each index; for example, position 2 is TYPE_SHIPPING.
   */
  enum class TabType(val value: Int, @StringRes val tabNameRes: Int, val tabCode: String) {
    TYPE_PENDING(0, R.string.pending, "PENDING"),
    TYPE_WAIT_TO_PICK(1, R.string.wait_to_pick, "WAIT_TO_PICK"),
    TYPE_SHIPPING(2, R.string.shipping, "SHIPPING"),
    TYPE_SHIPPED(3, R.string.shipped, "SHIPPED"),
    TYPE_CANCEL(4, R.string.order_cancel, "CANCEL"),
    TYPE_RETURN(5, R.string.order_return, "RETURN");

    companion object {
      fun getTabByPosition(position: Int): TabType {
        // Indexes the entries directly, so a position outside 0..5 throws
        // ArrayIndexOutOfBoundsException rather than falling back to a default tab.
        return values()[position]
      }
    }
  }

  /**
   * Positions 0 to 4 are mapped one by one, and every other position, including 5, gets the return
   * tab. An entry appended after TYPE_RETURN would therefore also get a return page.
   */
  override fun createFragment(position: Int): Fragment {
    return when (position) {
      0 -> OrdersFragment.newInstance(TabType.TYPE_PENDING)
      1 -> OrdersFragment.newInstance(TabType.TYPE_WAIT_TO_PICK)
      2 -> OrdersFragment.newInstance(TabType.TYPE_SHIPPING)
      3 -> OrdersFragment.newInstance(TabType.TYPE_SHIPPED)
      4 -> OrdersFragment.newInstance(TabType.TYPE_CANCEL)
      else -> OrdersFragment.newInstance(TabType.TYPE_RETURN)
    }
  }

  override fun getItemCount(): Int {
    return TabType.values().size
  }
}
