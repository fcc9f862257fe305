/*
 * Builds the pages of a two-page ViewPager2, one ShopListFragment per TabType. TabType also maps
 * page positions to tab titles and names.
 */
package com.dalvivo.ecommerce.module.home.shopcategory

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.shop.list.ShopListFragment

class CategoryShopPagerAdapter (fragment: Fragment):
    FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {
    override fun getItemCount(): Int {
        return TabType.values().size
    }

    override fun createFragment(position: Int): Fragment {
        return when(position){
            // Only position 0 gets FASHION. Every other position, including any out of range,
            // falls back to COSMETIC.
            TabType.FASHION.value -> ShopListFragment.newInstance(TabType.FASHION)
            else -> ShopListFragment.newInstance(TabType.COSMETIC)
        }
    }

    enum class TabType(val value: Int, val tabNameRes: Int, val tabName: String){
        FASHION(0, R.string.title_fashion, "fashions"),
        COSMETIC(1, R.string.title_cosmetic, "cosmetics");

        companion object{
            /**
             * Indexes values() directly, so positions match declaration order and each constant's
             * value, and any position outside 0..1 throws.
             */
            fun getTabByPosition(position: Int): TabType{
                return values()[position]
            }
        }
    }

}
