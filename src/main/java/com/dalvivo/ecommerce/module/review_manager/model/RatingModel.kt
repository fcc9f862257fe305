/*
 * Wraps one Feedback so a review list can show the reviewed product, its prices, its star rating
 * and its sub-ratings. Every product and price value is read through orderedItem. That takes the
 * feedback's own ordered item and otherwise falls back to the first of its order items. When that
 * item is missing, the getters give empty strings, zero or empty lists rather than null.
 */
package com.dalvivo.ecommerce.module.review_manager.model

import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.normalizeNFKC
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.ecommerce.module.review_manager.create.model.RatingSection
import com.dalvivo.ecommerce.pojo.model.Feedback
import com.dalvivo.ecommerce.pojo.model.OrderItem

class RatingModel(
  val feedback: Feedback
) : RatingProductInfo {

  /**
   * If orderedItem is null and orderItems is null or empty, the result is null and every derived
   * getter falls back to its default.
   */
  val orderedItem: OrderItem?
    get() = feedback.orderedItem ?: feedback.orderItems?.firstOrNull()

  val id: String
    get() = feedback.id.orEmpty()

  /**
   * The variant's price wins; the product's price is used only when the variant or its sale price
   * is null.
   */
  val salePrice: Long?
    get() = orderedItem?.variant?.salePrice ?: orderedItem?.product?.salePrice

  val beforeSalePrice: Long?
    get() = orderedItem?.variant?.beforeSalePrice ?: orderedItem?.product?.beforeSalePrice

  override fun getProductId(): String =
    orderedItem?.productId.orEmpty()

  override fun getProductName(): String =
    orderedItem?.product?.name.orEmpty().normalizeNFKC()

  val ratingSize: RatingSection.Size?
    get() = feedback.ratingSize

  val ratingDelivery: RatingSection.Delivery?
    get() = feedback.ratingDelivery

  val ratingMaterial: RatingSection.Material?
    get() = feedback.ratingMaterial

  val ratingColor: RatingSection.Color?
    get() = feedback.ratingColor

  val ratingNote: String?
    get() = feedback.content

  // Anonymous means the feedback is not public
  val isAnonymous: Boolean?
    get() = feedback.isPublic?.let{! it }

  override fun getDiscountPercent(): Int =
    0

  /**
   * Takes the item's first image, then the product's first image, else an empty string.
   */
  override fun getProductImage(): String =
    orderedItem?.images?.firstOrNull()
      ?: orderedItem?.product?.images?.firstOrNull().orEmpty()

  /**
   * True only when the old price is strictly greater, e.g. 200000 against 150000; equal prices
   * hide the struck-through total.
   */
  override fun isShowTotalPrice(): Boolean =
    beforeSalePrice.getDefault() > salePrice.getDefault()

  override fun getTotalPrice(): String? =
    PriceUtils.convertLongToPrice(beforeSalePrice.getDefault())

  override fun getFinalPrice(): String? =
    PriceUtils.convertLongToPrice(salePrice.getDefault())

  override fun getVariants(): List<String> =
    orderedItem?.variant?.optionValues?.mapNotNull { it.name } ?: emptyList()

  /**
   * A feedback with no star value, or zero stars, counts as not rated.
   */
  override fun isRated(): Boolean =
    feedback.voteStar.getDefault() > 0

  /**
   * An absent updatedAt is passed on as an empty string rather than null.
   */
  override fun getTimeRated(): String =
    DateTimeUtils.convertUTCToDateString(feedback.updatedAt.orEmpty(), "dd-MM-yyyy HH:mm")

  override fun getRating(): Float =
    feedback.voteStar.getDefault().toFloat()

  val listMedia: List<String>?
    get() = feedback.medias
}
