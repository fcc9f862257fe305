/*
 * Supplies ViewPager2 with one product page per category, each page created from that category's
 * id.
 */
package com.dalvivo.ecommerce.module.product.almostfull

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalvivo.ecommerce.module.product.almostfull.product.AlmostFullProductFragment
import com.dalvivo.ecommerce.pojo.model.Category

class AlmostFullPageAdapter(val fragment: Fragment) : FragmentStateAdapter(fragment) {

    val items: MutableList<Category> = mutableListOf()

    fun updateCategory(categories: List<Category>) {
        // Replaces rather than appends, so a second call drops the earlier categories and shows
        // only the new tabs.
        this.items.clear()
        this.items.addAll(categories)
        // This is a full refresh, so the pager and any attached tab mediator rebuild every page
        // and tab.
        notifyDataSetChanged()
    }

    fun getCurrentItem(position: Int): Category? {
        // Returns null for out-of-range positions, for example 3 or -1 when there are three items.
        return if (position >= 0 && position <= items.lastIndex) {
            items[position]
        } else null
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): Fragment {
        // A category without an id still gets a page, created from an empty string.
        return AlmostFullProductFragment.newInstance(items[position].id.orEmpty())
    }
}
