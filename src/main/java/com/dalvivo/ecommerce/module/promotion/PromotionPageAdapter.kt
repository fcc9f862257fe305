/*
 * Supplies the two promotion pages to the ViewPager2 and defines the tab types whose order sets
 * the tab titles.
 */
package com.dalvivo.ecommerce.module.promotion

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.promotion.shop.PromotionShopFragment
import com.dalvivo.ecommerce.module.promotion.system.PromotionSystemFragment

class PromotionPageAdapter(val fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = TabType.values().size

    /**
     * Position 0 gives the system page and any other position gives the shop page, so this must
     * stay in step with the order of TabType.
     */
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            PromotionSystemFragment.newInstance()
        } else {
            PromotionShopFragment.newInstance()
        }
    }

    enum class TabType(val value : Int, @StringRes val tabNameRes : Int) {
        SYSTEM(0, R.string.bidu_promotion_title),
        SHOP(1, R.string.shop_promotion),
        ;

        companion object {
            /**
             * Looks up by enum order, not by value; a position outside 0..1 throws
             * ArrayIndexOutOfBoundsException.
             */
            fun getTabByPosition(position: Int) = values()[position]
        }
    }
}
