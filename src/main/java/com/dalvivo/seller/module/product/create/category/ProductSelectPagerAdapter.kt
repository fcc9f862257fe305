/*
 * Feeds the ViewPager2 one SelectCategoryPagerFragment per PageCategoryModel in pages, passing
 * that page's categories (an empty list when null) and its position. updateAdapter replaces the
 * whole list and redraws every page.
 */
package com.dalvivo.seller.module.product.create.category

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ProductSelectPagerAdapter(val activity: FragmentActivity) : FragmentStateAdapter(activity) {

    val pages = mutableListOf<PageCategoryModel>()

    override fun getItemCount(): Int {
        return pages.size
    }

    override fun createFragment(position: Int): Fragment {
        return SelectCategoryPagerFragment.newInstance(
            pages[position].categories ?: listOf(),
            position
        )
    }

    /**
     * Reports no id as present, so no fragment created earlier is treated as still in the list.
     */
    override fun containsItem(itemId: Long): Boolean {
        return false
    }

    override fun getItemId(position: Int): Long {
        return pages[position].hashCode().toLong()
    }

    fun updateAdapter(values: List<PageCategoryModel>) {
        pages.clear()
        pages.addAll(values)
        notifyDataSetChanged()
    }
}
