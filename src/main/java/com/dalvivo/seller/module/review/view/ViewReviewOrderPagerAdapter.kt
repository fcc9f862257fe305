/*
 * Supplies the pager's two fixed pages and their tab titles. Position 0 is the shop review; every
 * other position is the buyer review, in both createFragment and getTitle.
 */
package com.dalvivo.seller.module.review.view

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalvivo.seller.R

class ViewReviewOrderPagerAdapter(val fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            ViewShopReviewFragment.newInstance()
        } else {
            ViewBuyerReviewFragment.newInstance()
        }
    }

    fun getTitle(pos: Int): Int {
        // Uses the same 0-or-else split as createFragment, so each title matches its page.
        return if (pos == 0) R.string.shop_review else R.string.review_buyer
    }
}
