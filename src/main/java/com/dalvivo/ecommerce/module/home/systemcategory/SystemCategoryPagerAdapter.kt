/*
 * Pages one product fragment per category in a ViewPager2, and each page is built from its
 * category's id.
 */
package com.dalvivo.ecommerce.module.home.systemcategory

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalvivo.ecommerce.pojo.model.Category

class SystemCategoryPagerAdapter constructor(fragment: Fragment) : FragmentStateAdapter(fragment) {

    val items: MutableList<Category> = mutableListOf()

    /**
     * Appends to the existing pages instead of replacing them, then refreshes all of them.
     */
    fun updateCategory(categories: List<Category>) {
        items.addAll(categories)
        notifyDataSetChanged()
    }

    fun getCurrentItem(position: Int): Category? {
        // Returns null for any position outside 0..lastIndex, including every position when the
        // list is empty.
        return if (position > items.lastIndex || position < 0)  null else items[position]
    }

    override fun createFragment(position: Int): Fragment {
        // A category with a null id still gets a page, built with an empty id.
        return ProductBySystemCategoryFragment.newInstance(
            items[position].id ?: ""
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
