/*
 * Supplies the three pages of a shop's tabbed screen to a ViewPager2, each built for the same
 * shopId. TabType sets the page count and gives each position its tab title, and its order must
 * match the positions that createFragment maps.
 */
package com.dalvivo.ecommerce.module.shop

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.shop.category.ShopCategoryFragment
import com.dalvivo.ecommerce.module.shop.explore.ShopExploreFragment
import com.dalvivo.ecommerce.module.shop.product.ShopProductFragment

/**
 * Pages live in the host fragment's child manager and follow its view lifecycle, so build this
 * adapter only once the host's view exists, because viewLifecycleOwner throws before then.
 */
class UserProfileCommercePageAdapter(fragment: Fragment, private val shopId: String?) :
    FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

    override fun getItemCount(): Int {
        return TabType.values().size
    }

    override fun createFragment(position: Int): Fragment {
        // Any position past the product tab falls back to the category tab
        return when (position) {
            0 -> ShopExploreFragment.newInstance(shopId)

            1 -> ShopProductFragment.newInstance(shopId)

            else -> ShopCategoryFragment.newInstance(shopId)
        }
    }

    enum class TabType(val value: Int, @StringRes val tabNameRes: Int) {

        TYPE_SHOP(0, R.string.shop),

        TYPE_PRODUCT(1, R.string.product),

        TYPE_CATEGORY(2, R.string.category_);

        companion object {

            fun getTabByPosition(position: Int) :TabType{
                // This indexes the enum array directly, so a position outside 0..2 throws, unlike
                // createFragment, which falls back to the category page.
                return TabType.values()[position]
            }

        }

    }
}
