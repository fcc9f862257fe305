/*
 * Gives one display view of a product row, shared by rated feedback and unrated orders, with
 * ready-to-show name, image, price strings and rating state.
 */
package com.dalvivo.ecommerce.module.review_manager.model

interface RatingProductInfo {

  val isRated: Boolean

  val discountPercent: Int

  val timeRated: String

  val rating: Float

  val productId: String

  val isShowTotalPrice: Boolean

  val productName: String

  val productImage: String?

  val totalPrice: String?

  val finalPrice: String?

  val variants: List<String>

}
