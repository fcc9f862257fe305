/*
 * Presents an order that has not been reviewed yet in the same RatingProductInfo shape as a rated
 * feedback. It reads product name, image, variants and prices from the order's first item. The
 * rating fields are fixed: not rated, zero stars, an empty rating time and zero discount.
 */
package com.dalvivo.ecommerce.module.review_manager.model

import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.normalizeNFKC
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.ecommerce.pojo.model.Order
import com.dalvivo.ecommerce.pojo.model.OrderItem

class UnRatingModel(
  val order: Order
) : RatingProductInfo {

  private val orderedItem: OrderItem?
    get() = order.orderItems?.firstOrNull()

  /**
   * This is the order's id, empty when the order has none.
   */
  val id: String
    get() = order.id.orEmpty()

  private val salePrice: Long?
    get() = orderedItem?.variant?.salePrice ?: orderedItem?.product?.salePrice

  val beforeSalePrice: Long?
    get() = orderedItem?.variant?.beforeSalePrice ?: orderedItem?.product?.beforeSalePrice

  /**
   * Uses the same rule as the rated model: the pre-sale price must be strictly greater, so equal
   * or missing prices hide the total.
   */
  override fun isShowTotalPrice(): Boolean =
    beforeSalePrice.getDefault() > salePrice.getDefault()

  override fun getTotalPrice(): String? =
    PriceUtils.convertLongToPrice(beforeSalePrice.getDefault())

  override fun getFinalPrice(): String? =
    PriceUtils.convertLongToPrice(salePrice.getDefault())

  override fun isRated(): Boolean =
    false

  override fun getTimeRated(): String =
    ""

  override fun getDiscountPercent(): Int =
    0

  /**
   * Falls back from the item's first image to the product's first image, then to an empty string.
   */
  override fun getProductImage(): String =
    orderedItem?.images?.firstOrNull()?: orderedItem?.product?.images?.firstOrNull().orEmpty()

  override fun getProductId(): String =
    orderedItem?.productId.orEmpty()

  override fun getProductName(): String =
    orderedItem?.product?.name.orEmpty().normalizeNFKC()

  /**
   * Option values with a null name are dropped; with no variant the list is empty.
   */
  override fun getVariants(): List<String> =
    orderedItem?.variant?.optionValues?.mapNotNull { it.name } ?: emptyList()

  override fun getRating(): Float =
    0f
}
