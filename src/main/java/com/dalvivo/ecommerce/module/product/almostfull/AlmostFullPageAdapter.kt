package com.dalvivo.ecommerce.module.product.almostfull

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalvivo.ecommerce.module.product.almostfull.product.AlmostFullProductFragment
import com.dalvivo.ecommerce.pojo.model.Category

class AlmostFullPageAdapter(val fragment: Fragment) : FragmentStateAdapter(fragment) {

    val items: MutableList<Category> = mutableListOf()

    fun updateCategory(categories: List<Category>) {
        // Appends rather than replaces, so a second call keeps the earlier categories and adds
        // their tabs after them.
        this.items.addAll(categories)
        notifyDataSetChanged()
    }

    fun getCurrentItem(position: Int): Category? {
        return if (position >= 0 && position <= items.lastIndex) {
            items[position]
        } else null
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): Fragment {
        // A category with a null id still gets a page, created with an empty id.
        return AlmostFullProductFragment.newInstance(items[position].id.orEmpty())
    }
}
