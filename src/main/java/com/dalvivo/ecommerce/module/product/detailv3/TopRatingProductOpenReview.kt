/*
 * A tapped review makes the view model navigate to reviews, without passing the feedback on.
 */
package com.dalvivo.ecommerce.module.product.detailv3

import com.dalvivo.ecommerce.pojo.model.Feedback

class TopRatingProductOpenReview(private val fragment: ProductDetailV3Fragment) : (Feedback) -> Unit {
    override fun invoke(feedback: Feedback) {
        fragment.viewModel.onNavigationReview()
    }
}
