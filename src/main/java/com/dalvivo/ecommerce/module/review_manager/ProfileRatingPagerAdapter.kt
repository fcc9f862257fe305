/*
 * Supplies the pages for the rating pager: one page for each RatingTabType value, with unrated
 * items first.
 */
package com.dalvivo.ecommerce.module.review_manager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalvivo.ecommerce.module.review_manager.list.RatedListFragment
import com.dalvivo.ecommerce.module.review_manager.list.UnratedListFragment
import com.dalvivo.ecommerce.module.review_manager.model.RatingTabType

class ProfileRatingPagerAdapter(
    private val activity: FragmentActivity
): FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return RatingTabType.values().size
    }

    override fun createFragment(position: Int): Fragment {
        // Position 0 is the unrated list; every other position shows the rated list.
        return if (position == 0) UnratedListFragment.newInstance()
        else RatedListFragment.newInstance()
    }
}
