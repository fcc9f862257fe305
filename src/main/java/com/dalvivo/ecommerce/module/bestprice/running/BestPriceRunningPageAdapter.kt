/*
 * Supplies one product page per category to the ViewPager2. Its items list also serves as the
 * source of tab titles in the fragment.
 */
package com.dalvivo.ecommerce.module.bestprice.running

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalvivo.ecommerce.module.bestprice.running.product.BestPriceRunningProductFragment
import com.dalvivo.ecommerce.pojo.model.Category

class BestPriceRunningPageAdapter(val fragment: Fragment) : FragmentStateAdapter(fragment) {
    val items: MutableList<Category> = mutableListOf()

    /**
     * Replaces the existing pages with the given categories.
     */
    fun updateCategory(categories: List<Category>) {
        this@BestPriceRunningPageAdapter.items.clear()
        this@BestPriceRunningPageAdapter.items.addAll(categories)
        // Refreshes every page, because the whole list may have changed.
        notifyDataSetChanged()
    }

    fun getCurrentItem(position: Int): Category? {
        // Out-of-range positions such as -1 or items.size give null instead of throwing.
        return if (position in 0..items.lastIndex) {
            items[position]
        } else {
            null
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * A category with a null id is passed on as an empty string.
     */
    override fun createFragment(position: Int): Fragment = BestPriceRunningProductFragment.newInstance(items[position].id ?: "")
}
