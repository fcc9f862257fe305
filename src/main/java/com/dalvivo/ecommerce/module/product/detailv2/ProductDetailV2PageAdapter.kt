/*
 * Feeds a ViewPager2 with two pages for one product: position 0 gets an info fragment and every
 * other position a rating fragment, both built from the same product. The page count comes from
 * the TabType enum's size.
 */
package com.dalvivo.ecommerce.module.product.detailv2

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dalvivo.ecommerce.module.product.detailv2.info.ProductDetailInfoFragment
import com.dalvivo.ecommerce.module.product.detailv2.rating.ProductDetailRatingFragment
import com.dalvivo.ecommerce.pojo.model.Product

class ProductDetailV2PageAdapter(
    fragment: Fragment,
    val product: Product
) : FragmentStateAdapter(fragment) {

    enum class TabType(val value: Int) {
        TAB_PRODUCT_INFO(0),
        TAB_RATING(1);

        companion object {
            /**
             * Indexes by declaration order, so each value must match its ordinal; a position
             * outside 0..1 throws ArrayIndexOutOfBoundsException.
             */
            fun getTabByPosition(position: Int): TabType {
                return values()[position]
            }
        }
    }

    override fun getItemCount() = TabType.values().size

    override fun createFragment(position: Int): Fragment {
        // Only position 0 maps to the info page; any other position, e.g. 1, falls through to the
        // rating page.
        return if (position == TabType.TAB_PRODUCT_INFO.value) {
            ProductDetailInfoFragment.newInstance(product)
        } else {
            ProductDetailRatingFragment.newInstance(product)
        }
    }
}
