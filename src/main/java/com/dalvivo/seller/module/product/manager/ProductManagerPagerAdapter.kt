/*
 * Supplies a ViewPager2 with six product-list pages, one per TabType entry. The page count comes
 * from the enum size, and createFragment turns each position into the matching ProductsType code.
 * Any position past draft falls back to the suspended list.
 */
package com.dalvivo.seller.module.product.manager

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dalvivo.seller.R

class ProductManagerPagerAdapter(val activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return TabType.values().size
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            TabType.TYPE_ALL.value -> ProductsManagerFragment.newInstance(ProductsType.TAB_ALL.value)
            TabType.TAB_LIVE.value -> ProductsManagerFragment.newInstance(ProductsType.TAB_LIVE.value)
            TabType.TAB_SOLD_OUT.value -> ProductsManagerFragment.newInstance(ProductsType.TAB_SOLD_OUT.value)
            TabType.TAB_DELISTED.value -> ProductsManagerFragment.newInstance(ProductsType.TAB_DELISTED.value)
            TabType.TAB_DRAFT.value -> ProductsManagerFragment.newInstance(ProductsType.TAB_DRAFT.value)
            else -> ProductsManagerFragment.newInstance(ProductsType.TAB_SUSPENDED.value)
        }
    }

    /**
     * Entries must stay in value order: getTabByPosition indexes values() by position, while
     * createFragment compares the position against value, so reordering would pair titles with the
     * wrong pages.
     */
    enum class TabType(val value: Int, @StringRes val tabNameRes: Int, val tabCode: String) {
        TYPE_ALL(0, R.string.tab_all, "TAB_ALL"),
        TAB_LIVE(1, R.string.tab_live, "TAB_LIVE"),
        TAB_SOLD_OUT(2, R.string.tab_sold_out, "TAB_SOLD_OUT"),
        TAB_DELISTED(3, R.string.tab_delisted, "TAB_DELISTED"),
        TAB_DRAFT(4, R.string.tab_draft, "TAB_DRAFT"),
        TAB_SUSPENDED(5, R.string.tab_suspended, "TAB_SUSPENDED");

        companion object {
            /**
             * Throws ArrayIndexOutOfBoundsException for any position outside 0 to 5.
             */
            fun getTabByPosition(position: Int): TabType {
                return values()[position]
            }
        }
    }
}
