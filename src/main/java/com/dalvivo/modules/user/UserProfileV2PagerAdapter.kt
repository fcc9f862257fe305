/*
 * Builds the ViewPager2 pages of an activity-hosted profile, with a tab list that depends on
 * isHaveShop. createFragment finds the tab at a position in getItems() and returns the shop page
 * when its value is 0, otherwise the feeds page. Without a shop, the only position, 0, holds
 * TYPE_POST (value 1) and so gives a UserFeedsFragment.
 */
package com.dalvivo.modules.user

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dalvivo.R
import com.dalvivo.modules.main.profile.shop.TabShopProfileFragment
import com.dalvivo.modules.user.posts.UserFeedsFragment

class UserProfileV2PagerAdapter(activity: AppCompatActivity, private val isHaveShop: Boolean = false, val userId: String?, val shopId: String?) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return getItems().size
    }

    override fun createFragment(position: Int): Fragment {
        return if (getItems()[position].value == 0) {
            TabShopProfileFragment.newInstance(userId, shopId)
        } else {
            UserFeedsFragment.newInstance(userId)
        }
    }

    /**
     * With a shop this returns [TYPE_SHOP, TYPE_POST]; without one it returns [TYPE_POST] only, so
     * every position shifts down by one.
     */
    fun getItems(): List<TabType> {
        return if (isHaveShop) {
            TabType.values().toList()
        } else {
            TabType.values().filterNot { it == TabType.TYPE_SHOP }
        }
    }

    enum class TabType(var value: Int, @StringRes val tabNameRes: Int) {
        TYPE_SHOP(0, R.string.title_shop),
        TYPE_POST(1, R.string.title_feed);

        companion object {
            fun getTabByPosition(position: Int): TabType {
                return values()[position]
            }
        }
    }
}
