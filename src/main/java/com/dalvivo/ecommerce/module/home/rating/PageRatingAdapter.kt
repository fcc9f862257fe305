/*
 * Supplies the ViewPager2 pages of the ranking screen, one page per TabType. Each constant's value
 * is its page position, and its tabNameRes is the tab title.
 */
package com.dalvivo.ecommerce.module.home.rating

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.ranking.TopProductFragment
import com.dalvivo.ecommerce.module.shop.ranking.TopSellerFragment

class PageRatingAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = TabType.values().size

    override fun createFragment(position: Int): Fragment {
        // Any position other than the two declared values falls back to the top-seller page.
        return when (position) {
            TabType.TYPE_TOP_PRODUCT.value -> TopProductFragment.newInstance()
            TabType.TYPE_TOP_SHOP.value -> TopSellerFragment.newInstance()
            else -> TopSellerFragment.newInstance()
        }
    }

    enum class TabType(val value: Int, @StringRes val tabNameRes: Int) {
        TYPE_TOP_PRODUCT(0, R.string.title_top_product),
        TYPE_TOP_SHOP(1, R.string.title_top_seller);

        companion object {
            /**
             * This indexes by declaration order, so positions match only while each value equals
             * the constant's ordinal. A position outside 0..1 throws.
             */
            fun getTabByPosition(position: Int) : TabType  = TabType.values()[position]
        }
    }
}
