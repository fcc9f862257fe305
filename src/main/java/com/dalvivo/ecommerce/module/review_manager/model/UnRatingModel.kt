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

  val id: String
    get() = order.id.orEmpty()

  private val salePrice: Long?
    get() = orderedItem?.variant?.salePrice ?: orderedItem?.product?.salePrice

  val beforeSalePrice: Long?
    get() = orderedItem?.variant?.beforeSalePrice ?: orderedItem?.product?.beforeSalePrice

  override val isShowTotalPrice: Boolean
    get() = beforeSalePrice.getDefault() > salePrice.getDefault()

  override val totalPrice: String?
    get() = PriceUtils.convertLongToPrice(beforeSalePrice.getDefault())

  override val finalPrice: String?
    get() = PriceUtils.convertLongToPrice(salePrice.getDefault())

  override val isRated: Boolean
    get() = false

  override val timeRated: String
    get() = ""

  override val discountPercent: Int
    get() = 0

  override val productImage: String
    get() = orderedItem?.images?.firstOrNull()?: orderedItem?.product?.images?.firstOrNull().orEmpty()

  override val productId: String
    get() = orderedItem?.productId.orEmpty()

  override val productName: String
    get() = orderedItem?.product?.name.orEmpty().normalizeNFKC()

  override val variants: List<String>
    get() = orderedItem?.variant?.optionValues?.mapNotNull { it.name } ?: emptyList()

  override val rating: Float
    get() = 0f
}
