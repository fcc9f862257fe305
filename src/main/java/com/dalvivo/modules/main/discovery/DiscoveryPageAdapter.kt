/*
 * Supplies one DiscoveryFeedsFragment per category to a ViewPager2, built with that category's id,
 * which may be null. Setting categories redraws all pages, and a null list gives zero pages.
 */
package com.dalvivo.modules.main.discovery

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalvivo.modules.categories.CategoryModel
import com.dalvivo.modules.main.discovery.feed.DiscoveryFeedsFragment

class DiscoveryPageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    var categories: List<CategoryModel>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = categories?.size ?: 0

    override fun createFragment(position: Int): Fragment =
        DiscoveryFeedsFragment.newInstance(categories?.get(position)?.category?.id)
}
