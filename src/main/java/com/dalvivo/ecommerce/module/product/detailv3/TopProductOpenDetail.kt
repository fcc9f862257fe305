/*
 * Opens ProductDetailActivity for a product tapped in a top-product list.
 */
package com.dalvivo.ecommerce.module.product.detailv3

import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.pojo.model.Product

class TopProductOpenDetail(private val fragment: ProductDetailV3Fragment) : (Product) -> Unit {
    override fun invoke(product: Product) {
        // requireContext throws IllegalStateException when the fragment is detached.
        ProductDetailActivity.startActivity(fragment.requireContext(), product)
    }
}
