package com.dalvivo.ecommerce.module.product

import android.content.Context
import com.dalvivo.authentication.pojo.model.BodyMeasurement
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.localized.onCheckLocalizedHeight
import com.dalvivo.common.localized.onCheckLocalizedWeight
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.common.utils.millisecondToDate
import com.dalvivo.common.utils.toStringFormat
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.CustomImage
import com.dalvivo.ecommerce.pojo.model.Feedback
import com.dalvivo.ecommerce.pojo.model.Group
import com.dalvivo.ecommerce.pojo.model.ImageDescription
import com.dalvivo.ecommerce.pojo.model.OptionValue
import com.dalvivo.ecommerce.pojo.model.OrderRoom
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.ReasonReturn
import com.dalvivo.ecommerce.pojo.model.ShippingMethod
import com.dalvivo.ecommerce.pojo.model.Variation
import com.dalvivo.ecommerce.pojo.model.VariationGroup

/**
 * Wraps a Product for display and for the buy rules. Every getter recomputes from product, so
 * values such as the group buy status follow the current clock.
 *
 * Prices: a positive salePrice wins; otherwise the lowest of priceMinMax; when both bounds are
 * zero or below, the lowest variant price.
 */
class ProductModel(val product: Product) {

    enum class GroupBuyStatus {
        COMING_SOON,
        RUNNING,
        END,
    }

    val id get() = product.id

    val name get() = product.name ?: ""

    val shopInfo get() = product.shop

    /**
     * The nested shop's id is preferred, then product.shopId, and "" when both are null.
     */
    val shopId get() = product.shop?.id ?: product.shopId ?: ""

    /**
     * The shop owner's user id (chat and group rooms are keyed by it).
     */
    val shopUserId get() = product.shop?.idUser

    /**
     * The first picture that is not a video, else the product's own image.
     */
    val image get() = images.firstOrNull() ?: product.image

    /**
     * Any entry containing "mp4" or "mov" anywhere is a video, not a picture.
     */
    val images
        get() = product.images?.filter { !it.contains("mp4") && !it.contains("mov") } ?: emptyList()

    private val videos
        get() = product.images?.filter { it.contains("mp4") || it.contains("mov") } ?: emptyList()

    /**
     * The pictures of the first option type's values that have one, each named after its value
     * (e.g. the picture of "Red").
     */
    val variantImages: List<CustomImage>
        get() = optionType.firstOrNull()?.optionValues.orEmpty()
            .filter { it.image != null }
            .map { CustomImage(url = it.image, variantName = it.name) }

    /**
     * Videos come before pictures in the banner list, and the variant pictures close it.
     */
    val banners: List<CustomImage> get() = (videos + images).map { CustomImage(url = it) } + variantImages

    val variations get() = product.variants.orEmpty()

    val productInformation get() = product.productInformation

    val description get() = product.description

    val descriptionImage: List<ImageDescription> get() = product.descriptionImage.orEmpty()

    val optionType get() = product.optionTypes.orEmpty()

    val bookmarkedState get() = product.isBookmarked()

    val isBiduAir get() = product.biduAir

    val discountPercent get() = product.discountPercent.getDefault()

    /**
     * e.g. "-10%"; "" without a discount.
     */
    @get:JvmName("getDiscountPercentDisplayValue")
    val discountPercentDisplay get() = getDiscountPercentDisplay()

    fun getDiscountPercentDisplay(): String = if (discountPercent > 0) "-$discountPercent%" else ""

    /**
     * The discount badge is hidden while a group buy applies.
     */
    val isShowDiscountPercent get() = discountPercent > 0 && !isGroupBuy

    val isShowBeforeSalePrice get() = discountPercent > 0

    val isShowBeforeSalePriceDetail get() = discountPercent > 0

    val isShowBeforeSalePricePreview get() = discountPercent > 0 && !isGroupBuy

    /**
     * A missing createdAt means not new. The window is 5 days.
     */
    val isShowNewProduct: Boolean
        get() {
            val createdAt = product.createdAt ?: return false
            val time = DateTimeUtils.getDateFromTimeUTC(createdAt)?.time ?: System.currentTimeMillis()
            return System.currentTimeMillis() - time <= NEW_PRODUCT_WINDOW_MILLIS
        }

    private val minPriceMinMax get() = kotlin.math.min(product.priceMinMax?.min.getDefault(), product.priceMinMax?.max.getDefault())

    private val hasPriceMinMax get() = product.priceMinMax?.min.getDefault() > 0 || product.priceMinMax?.max.getDefault() > 0

    /**
     * The sale price in VND by the rule in the class comment.
     */
    val salePriceLong: Long
        get() = when {
            product.salePrice.getDefault() > 0 -> product.salePrice.getDefault()
            hasPriceMinMax -> minPriceMinMax
            else -> variations.map { it.salePrice.getDefault() }.minOrNull().getDefault()
        }

    /**
     * The price before the discount: the lowest variant value when there are variants, else the
     * product's own, else the lowest of priceMinMax.
     */
    val beforeSalePriceLong: Long
        get() = when {
            variations.isNotEmpty() -> variations.map { it.beforeSalePrice.getDefault() }.minOrNull().getDefault()
            product.beforeSalePrice.getDefault() > 0 -> product.beforeSalePrice.getDefault()
            hasPriceMinMax -> minPriceMinMax
            else -> 0L
        }

    val salePriceValue: Float get() = salePriceLong.toFloat()

    val beforeSalePriceValue: Float get() = beforeSalePriceLong.toFloat()

    val minSalePrice get() = PriceUtils.convertLongToPrice(salePriceLong)

    val salePrice get() = minSalePrice

    val beforeSalePrice get() = PriceUtils.convertLongToPrice(beforeSalePriceLong)

    val salePriceDetail get() = minSalePrice

    @get:JvmName("getBeforeSalePriceDetailValue")
    val beforeSalePriceDetail get() = getBeforeSalePriceDetail()

    fun getBeforeSalePriceDetail(): String = beforeSalePrice

    /**
     * The price of one variant, or the product's sale price without one.
     */
    fun getPriceFromVariation(variation: Variation?): String =
        PriceUtils.convertLongToPrice(variation?.salePrice ?: salePriceLong)

    private val quantityOfStock
        get() = product.quantity ?: variations.sumOf { it.quantity.getDefault() }

    /**
     * Out of stock when the sold-out flag is set or the stock is exactly 0.
     */
    @get:JvmName("getIsOutOfStock")
    val isOutOfStock get() = product.isSoldOut == true || quantityOfStock == 0

    fun isOutOfStock(): Boolean = isOutOfStock

    /**
     * The stock of one variant, or of the whole product without one.
     */
    fun getStockFromVariation(variation: Variation?): Int =
        if (variation != null) variations.firstOrNull { it.id == variation.id }?.quantity ?: variation.quantity.getDefault()
        else quantityOfStock

    val totalSold get() = product.sold.getDefault()

    val soldNumber get() = totalSold

    /**
     * Sold share of sold + stock, 0..100.
     */
    val soldPercentage: Float
        get() {
            val all = totalSold + quantityOfStock
            return if (all <= 0) 0f else totalSold * 100f / all
        }

    val groupBuy get() = product.groupBuy

    val groups: List<Group> get() = groupBuy?.groups.orEmpty()

    val orderRooms: List<OrderRoom> get() = product.orderRooms.orEmpty()

    val groupBuyStartTime get() = groupBuy?.startTime?.let { DateTimeUtils.getDateFromStringTimeUTC(it)?.time }

    val groupBuyEndTime get() = groupBuy?.endTime?.let { DateTimeUtils.getDateFromStringTimeUTC(it)?.time }

    val promotionStartTime get() = product.promotionStartTime?.let { DateTimeUtils.getDateFromStringTimeUTC(it)?.time }

    val promotionEndTime get() = product.promotionEndTime?.let { DateTimeUtils.getDateFromStringTimeUTC(it)?.time }

    /**
     * Null unless both times parse. The range is inclusive: at exactly endTime it still runs.
     */
    val groupBuyStatus: GroupBuyStatus?
        get() = groupBuyStartTime?.let { startTime ->
            groupBuyEndTime?.let { endTime ->
                val now = System.currentTimeMillis()
                when {
                    now in startTime..endTime -> GroupBuyStatus.RUNNING
                    now < startTime -> GroupBuyStatus.COMING_SOON
                    else -> GroupBuyStatus.END
                }
            }
        }

    fun groupBuyRunning(): Boolean = groupBuyStatus == GroupBuyStatus.RUNNING

    fun groupBuyInComing(): Boolean = groupBuyStatus == GroupBuyStatus.COMING_SOON

    /**
     * A group buy is ignored once the product is out of stock.
     */
    val isGroupBuy get() = groupBuy != null && !isOutOfStock

    fun getGroupById(groupId: String?): Group? = groups.firstOrNull { it.id == groupId }

    /**
     * The group with the lowest group-buy price; null without groups.
     */
    fun getGroupMinBuyPrice(): Group? = groups.minByOrNull { it.getMinGroupBuyPrice().getDefault() }

    val groupCheapest get() = getGroupMinBuyPrice()

    val groupBuyMemberMinPrice get() = getGroupMinBuyPrice()?.numberOfMember

    val groupBuyMinSalePrice get() = getGroupMinBuyPrice()?.getMinGroupBuyPrice()?.let { PriceUtils.convertLongToPrice(it) }

    val groupBuySalePrice get() = groupBuyMinSalePrice

    /**
     * The lowest group-buy price among the given variants of a group; null without any.
     */
    fun getPriceCheapestGroupVariants(groupVariants: List<VariationGroup>?): Long? =
        groupVariants.orEmpty().mapNotNull { it.groupBuyPrice }.minOrNull()

    private fun groupStock(groupVariants: List<VariationGroup>?): Int =
        groupVariants.orEmpty().sumOf { (it.quantity.getDefault() - it.sold.getDefault()).coerceAtLeast(0) }

    /**
     * What is left for group buying: of one variant when given, else of all variants of the given
     * (or cheapest) group, else of the group buy as a whole.
     */
    fun getStockFromVariationGroupBuy(groupVariants: List<VariationGroup>? = null, variation: VariationGroup? = null): Int {
        val variants = groupVariants ?: getGroupMinBuyPrice()?.variants
        if (variation != null) {
            return variants.orEmpty().firstOrNull { it.variantId == variation.variantId }
                ?.let { (it.quantity.getDefault() - it.sold.getDefault()).coerceAtLeast(0) } ?: 0
        }
        if (!variants.isNullOrEmpty()) return groupStock(variants)
        return (groupBuy?.quantity.getDefault() - groupBuy?.sold.getDefault()).coerceAtLeast(0)
    }

    val isOutOfStockGroupBuy get() = getStockFromVariationGroupBuy() <= 0

    val optionTypesGroupBuy get() = product.optionTypesGroupBuy

    /**
     * The group's entry for the variant whose option names equal the chosen values, in order; null
     * without a group, when no variant matches (a partial choice never does) or when the group does
     * not sell that variant.
     */
    fun getVariationGroupBuyFromOptionValues(group: Group?, optionValues: List<OptionValue>?): VariationGroup? {
        val variation = getVariationFromOptionValues(optionValues) ?: return null
        return group?.variants.orEmpty().firstOrNull { it.variantId == variation.id }
    }

    fun getOrderRoomJoined(userId: String?): OrderRoom? = orderRooms.firstOrNull { it.isJoined(userId) }

    fun isJoinedGroupBuy(): Boolean = orderRooms.any { it.joined == true }

    fun getJoiningMemberOrderRoomCount(): Int = orderRooms.sumOf { it.getJoiningMembersCount() }

    @get:JvmName("getJoiningMemberOrderRoomCountValue")
    val joiningMemberOrderRoomCount get() = getJoiningMemberOrderRoomCount()

    /**
     * A group buy can be joined while it runs, has stock, and the user is not the seller.
     */
    fun isAvailableBuyGroup(userId: String?): Boolean =
        groupBuyRunning() && !isOutOfStockGroupBuy && (userId == null || userId != shopUserId)

    /**
     * A product is on an event while it has a group buy or a discount.
     */
    fun isHaveEventSale(): Boolean = groupBuy != null || discountPercent > 0

    /**
     * The cheapest group's hidden price as shown before a group buy opens; null without groups.
     */
    val groupBuyMinPriceHiddenSalePrice get() = getGroupMinBuyPrice()?.getGroupBuyMinPriceHiddenFormat()

    val hiddenPrice get() = groupBuyMinPriceHiddenSalePrice

    val groupBuyRefLink get() = product.groupBuyRefLinkUser

    /**
     * The variant whose option names equal the chosen values, in order; null when none does.
     */
    fun getVariationFromOptionValues(optionValues: List<OptionValue>?): Variation? {
        val names = optionValues.orEmpty().map { it.name }
        return variations.firstOrNull { variation -> variation.optionValues.orEmpty().map { it.name } == names }
    }

    val listFeedback: List<Feedback> get() = product.feedbacks.orEmpty()

    val listFeedbackMedias: List<String> get() = listFeedback.flatMap { it.medias.orEmpty() }

    val averageFeedback: Float get() = product.avgRating.getDefault()

    val satisfactionRate: Int get() = product.infoMore?.satisfied.getDefault()

    val bestVoucher get() = product.bestVoucher

    val refundDuration: Int get() = product.durationRefund.getDefault()

    /**
     * The warning shows for products that cannot be returned.
     */
    val isShowWarningRefund: Boolean get() = product.allowRefund != true

    /**
     * The refund conditions the shop has switched on.
     */
    val conditionRefundActive: List<ReasonReturn>
        get() = product.refundConditions.orEmpty().filter { it.active == true }

    val avgTimeDelivery: Int? get() = product.avgTimeDelivery

    /**
     * How many days the shop takes on average to prepare an order, as "n day" text; empty when the
     * shop has no average yet.
     */
    fun getDayTimePrepareOrder(context: Context): String =
        product.avgTimePrepare?.let { context.getString(R.string.s_day, it) }.orEmpty()

    /**
     * The day an order placed now is expected to arrive: today plus the average preparing and
     * delivery days, in the given date pattern (e.g. "dd-MM-yyyy").
     */
    fun getTimeDelivery(format: String): String {
        val days = product.avgTimePrepare.getDefault() + product.avgTimeDelivery.getDefault()
        return (System.currentTimeMillis() + days * DAY_MILLIS).millisecondToDate().toStringFormat(format)
    }

    /**
     * True when a row of the size chart fits the body: its height and weight ranges, widened by 3
     * on each side, hold the body's height and weight. A row without a height or weight range
     * leaves that side unchecked.
     */
    fun isHaveMatchSize(bodyMeasurement: BodyMeasurement): Boolean =
        product.detailSize.orEmpty().filterNotNull().any { detailSize ->
            val sizeInfos = detailSize.sizeInfos.orEmpty()
            val height = sizeInfos.firstOrNull { it.name.onCheckLocalizedHeight() }
            val weight = sizeInfos.firstOrNull { it.name.onCheckLocalizedWeight() }
            fits(height?.min, height?.max, bodyMeasurement.height) &&
                fits(weight?.min, weight?.max, bodyMeasurement.weight)
        }

    private fun fits(min: Int?, max: Int?, value: Float): Boolean =
        (min == null || min - SIZE_TOLERANCE <= value) && (max == null || value <= max + SIZE_TOLERANCE)

    fun isFollowShop(): Boolean = product.shop?.statusFollow.getDefault()

    val shopRating get() = product.shop?.averageRateShop.getDefault()

    val chatResponseRate get() = product.shop?.chatResponseRate.getDefault()

    val totalFeedback get() = listFeedback.size

    val expectedShippingFee get() = product.expectedShippingFee.orEmpty()

    /**
     * The shipping methods the shop offers, active or not.
     */
    val shopShippingMethod: List<ShippingMethod> get() = product.shop?.shippingMethods.orEmpty()

    /**
     * Null when the shop has no country; "KR" shows Korea, any other country Viet Nam.
     */
    fun getLocation(context: Context) = product.shop?.country?.let {
        if (it.equals(COUNTRY_KOREA, ignoreCase = true)) context.getString(R.string.korea)
        else context.getString(R.string.viet_nam)
    }

    fun getLocationStringOrEmpty(context: Context) = getLocation(context).orEmpty()

    companion object {
        private const val NEW_PRODUCT_WINDOW_MILLIS = 1000L * 60 * 60 * 24 * 5
        private const val COUNTRY_KOREA = "KR"
        private const val DAY_MILLIS = 1000L * 60 * 60 * 24
        private const val SIZE_TOLERANCE = 3f
    }
}
