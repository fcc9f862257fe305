/*
 * Provides the two review pages: position 0 is the shop review, and every other position is the
 * buyer review for the given order id. getTitle uses the same position split, so each tab title
 * matches its page.
 */
package com.dalvivo.ecommerce.module.review.order

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.review.order.buyer.BuyerReviewFragment
import com.dalvivo.ecommerce.module.review.order.shop.ShopReviewFragment

class OrderReviewPagerAdapter(val orderId: String, val fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 2
    override fun createFragment(position: Int): Fragment =
        if (position == 0) ShopReviewFragment.newInstance()
        else BuyerReviewFragment.newInstance(orderId)

    fun getTitle(pos: Int): Int = if (pos == 0) R.string.shop_review else R.string.review_buyer
}
