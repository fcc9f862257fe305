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

  val orderedItem: OrderItem?
    get() = feedback.orderedItem ?: feedback.orderItems?.firstOrNull()

  val id: String
    get() = feedback.id.orEmpty()

  val salePrice: Long?
    get() = orderedItem?.variant?.salePrice ?: orderedItem?.product?.salePrice

  val beforeSalePrice: Long?
    get() = orderedItem?.variant?.beforeSalePrice ?: orderedItem?.product?.beforeSalePrice

  override val productId: String
    get() = orderedItem?.productId.orEmpty()

  override val productName: String
    get() = orderedItem?.product?.name.orEmpty().normalizeNFKC()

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

  override val discountPercent: Int
    get() = 0

  override val productImage: String
    get() = orderedItem?.images?.firstOrNull()
      ?: orderedItem?.product?.images?.firstOrNull().orEmpty()

  override val isShowTotalPrice: Boolean
    get() = beforeSalePrice.getDefault() > salePrice.getDefault()

  override val totalPrice: String?
    get() = PriceUtils.convertLongToPrice(beforeSalePrice.getDefault())

  override val finalPrice: String?
    get() = PriceUtils.convertLongToPrice(salePrice.getDefault())

  override val variants: List<String>
    get() = orderedItem?.variant?.optionValues?.mapNotNull { it.name } ?: emptyList()

  override val isRated: Boolean
    get() = feedback.voteStar.getDefault() > 0

  override val timeRated: String
    get() = DateTimeUtils.convertUTCToDateString(feedback.updatedAt.orEmpty(), "dd-MM-yyyy HH:mm")

  override val rating: Float
    get() = feedback.voteStar.getDefault().toFloat()

  val listMedia: List<String>?
    get() = feedback.medias
}
