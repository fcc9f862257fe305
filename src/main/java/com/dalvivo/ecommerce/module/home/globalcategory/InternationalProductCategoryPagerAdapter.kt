/*
 * Feeds a ViewPager2 one InternationalProductByCategoryFragment per Category in items, created by
 * position.
 */
package com.dalvivo.ecommerce.module.home.globalcategory

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalvivo.ecommerce.pojo.model.Category

class InternationalProductCategoryPagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {
    val items = mutableListOf<Category>()

    /**
     * Appends to the current items rather than replacing them; passing categories already present
     * adds them again.
     */
    fun updateCategory(categories: List<Category>) {
        items.addAll(categories)
        notifyDataSetChanged()
    }

    /**
     * Returns null for positions outside 0..lastIndex; with empty items, lastIndex is -1, so every
     * position gives null.
     */
    fun getCurrentItem(position: Int): Category? {
        return if (position < 0 || position > items.lastIndex)
            null else items[position]
    }

    /**
     * A null category id is passed to the fragment as an empty string.
     */
    override fun createFragment(position: Int): Fragment =
        InternationalProductByCategoryFragment.newInstance(items[position].id ?: "")

    override fun getItemCount(): Int = items.size
}
