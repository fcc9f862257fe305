/*
 * Wraps one ordered item with the buyer's in-progress rating for it and exposes it as
 * RatingProductInfo for display. Rating fields start with positive defaults, are edited through
 * the CreateRatingModel extensions, and can be seeded from an existing Feedback by getFrom. Only
 * the wrapped OrderItem goes through a Parcel; the rating fields are not written.
 */
package com.dalvivo.ecommerce.module.review_manager.create.model

import android.os.Parcel
import android.os.Parcelable
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.ecommerce.module.review_manager.model.RatingProductInfo
import com.dalvivo.ecommerce.pojo.model.Feedback
import com.dalvivo.ecommerce.pojo.model.OrderItem
import java.text.Normalizer

class RatingInfoModel(val orderItem: OrderItem) : Parcelable, RatingProductInfo {
    var ratingStar: Int = 5
    var ratingSize: RatingSection.Size? = RatingSection.Size.FITS
    var ratingMaterial: RatingSection.Material? = RatingSection.Material.AS_DESCRIBED
    var ratingColor: RatingSection.Color? = RatingSection.Color.AS_PICTURED
    var ratingDelivery: RatingSection.Delivery? = RatingSection.Delivery.ON_SCHEDULE
    var ratingNote: String = ""
    /**
     * Media already attached to loaded feedback, filled by getFrom; tempRatingMedia holds paths
     * added during this session.
     */
    val ratingMedia: MutableList<String> = mutableListOf()
    val tempRatingMedia: MutableList<String> = mutableListOf()

    val orderItemId: String
        get() = orderItem.id ?: ""

    /**
     * Prefers the variant's price and falls back to the product's when the variant or its price is
     * null.
     */
    val salePrice: Long?
        get() = orderItem.variant?.salePrice ?: orderItem.product?.salePrice

    val beforeSalePrice: Long?
        get() = orderItem.variant?.beforeSalePrice ?: orderItem.product?.beforeSalePrice

    val logging: String
        get() = "ratingStar = $ratingStar" +
                "\n ratingSize = $ratingSize" +
                "\n ratingMaterial = $ratingMaterial" +
                "\n ratingColor = $ratingColor" +
                "\n ratingDelivery = $ratingDelivery" +
                "\n ratingNote = $ratingNote" +
                "\n ratingMedia = ${ratingMedia.joinToString("\n")}" +
                "\n tempRatingMedia = ${tempRatingMedia.joinToString("\n")}"

    /**
     * True if any single condition holds. Any star above 0, including the default of 5, makes the
     * item valid even with every option cleared and no note or media. Only tempRatingMedia is
     * checked, not ratingMedia.
     */
    fun isValidate() = ratingDelivery != null ||
            ratingStar > 0 ||
            ratingSize != null ||
            ratingMaterial != null ||
            ratingColor != null ||
            !ratingNote.isBlank() ||
            tempRatingMedia.isNotEmpty()

    override fun getProductId(): String = orderItem.productId ?: ""
    override fun getProductName(): String =
        Normalizer.normalize(orderItem.product?.name ?: "", Normalizer.Form.NFKC)
    override fun getProductImage(): String = orderItem.images?.firstOrNull() ?: ""
    override fun isRated(): Boolean = false
    /**
     * Shows the crossed-out price only when the before-sale price exceeds the sale price, e.g.
     * 200000 over 150000.
     */
    override fun isShowTotalPrice(): Boolean = beforeSalePrice.getDefault() > salePrice.getDefault()
    override fun getTotalPrice(): String = PriceUtils.convertLongToPrice(beforeSalePrice.getDefault())
    override fun getFinalPrice(): String = PriceUtils.convertLongToPrice(salePrice.getDefault())
    override fun getVariants(): List<String> = orderItem.variant?.optionValues?.mapNotNull { it.name } ?: listOf()
    override fun getRating(): Float = 0f
    override fun getDiscountPercent(): Int = 0
    override fun getTimeRated(): String = ""

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes just the OrderItem, so a parcel round trip through Creator yields a model whose
     * rating fields are back at their initial values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        orderItem.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<RatingInfoModel> {
        override fun createFromParcel(parcel: Parcel): RatingInfoModel {
            return RatingInfoModel(OrderItem.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<RatingInfoModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatingInfoModel> = Creator()

        /**
         * Returns null when the feedback has no ordered item. Feedback values replace the
         * defaults, and its medias go into ratingMedia rather than tempRatingMedia.
         */
        fun getFrom(feedback: Feedback): RatingInfoModel? {
            val orderedItem = feedback.orderedItem ?: return null

            return RatingInfoModel(orderedItem).also { target ->
                target.ratingStar = feedback.voteStar.getDefault()
                target.ratingSize = feedback.ratingSize
                target.ratingMaterial = feedback.ratingMaterial
                target.ratingColor = feedback.ratingColor
                target.ratingDelivery = feedback.ratingDelivery
                target.ratingNote = feedback.content ?: ""
                target.ratingMedia.addAll(feedback.medias ?: emptyList())
            }
        }
    }

}
