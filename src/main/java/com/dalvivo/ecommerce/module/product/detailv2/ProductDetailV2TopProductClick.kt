/*
 * Handles a tap on a top product by opening the product detail screen for it with the fragment's
 * context, which throws if detached.
 */
package com.dalvivo.ecommerce.module.product.detailv2

import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.pojo.model.Product

class ProductDetailV2TopProductClick (private val fragment: ProductDetailV2Fragment) : (Product) -> Unit {
    override operator fun invoke(it: Product) = ProductDetailActivity.startActivity(fragment.requireContext(), it)
}
