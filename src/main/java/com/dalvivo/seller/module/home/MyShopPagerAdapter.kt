/*
 * Supplies three tab pages to a ViewPager2: shop, product and category, in that order. TabType
 * links each position to its tab title resource, and createFragment maps each position to a new
 * fragment instance.
 */
package com.dalvivo.seller.module.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dalvivo.seller.R
import com.dalvivo.seller.module.home.category.MyShopCategoryFragment
import com.dalvivo.seller.module.home.product.MyShopProductFragment
import com.dalvivo.seller.module.home.shop.MyShopExploreFragment

class MyShopPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    enum class TabType(val value: Int, val tabNameRes: Int) {
        TYPE_SHOP(0, R.string.shop),
        TYPE_PRODUCT(1, R.string.product),
        TYPE_CATEGORY(2, R.string.category_);

        companion object {
            /**
             * The position is used directly as an index into values(), so it relies on each value
             * matching declaration order; any position outside 0..2 throws.
             */
            fun getTabByPosition(position: Int): TabType = TabType.values()[position]
        }
    }

    /**
     * The page count follows the enum, so adding a TabType constant adds a page that
     * createFragment would fill with the category fragment through its else branch.
     */
    override fun getItemCount(): Int = TabType.values().size

    override fun createFragment(position: Int): Fragment {
        return when(position) {
            TabType.TYPE_SHOP.value -> {
                MyShopExploreFragment.newInstance()
            }
            TabType.TYPE_PRODUCT.value -> {
                MyShopProductFragment.newInstance()
            }
            else -> {
                // Every position other than 0 and 1 ends up here, for example 2 for TYPE_CATEGORY.
                MyShopCategoryFragment.newInstance()
            }
        }
    }
}
