package com.dalvivo.ecommerce.module.product.detailv2

import com.dalvivo.ecommerce.pojo.model.Feedback

/**
 * Handles a tap on a top review by asking the fragment's viewModel to navigate to reviews; the
 * tapped feedback is ignored.
 */
class ProductDetailV2TopRatingClick (private val fragment: ProductDetailV2Fragment) : (Feedback) -> Unit {
    override operator fun invoke(it: Feedback) = fragment.viewModel.onNavigationReview()
}
