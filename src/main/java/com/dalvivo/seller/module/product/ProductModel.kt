/*
 * Wraps one Product and turns its raw, mostly nullable fields into values ready for the seller
 * screens: text with empty-string fallbacks, prices formatted through PriceUtils, stock counts,
 * group-buy timing, and shipping and approval status mapped to string and color resources. Every
 * member is a computed getter, so each read works again from the wrapped product, and time-based
 * values use the device clock at the moment of access. Prices are chosen in priority order: the
 * product-level price first, then priceMinMax, then the per-variant values. Raw status strings are
 * first mapped to enums, and the Context functions and color getters then switch on those enums.
 */
package com.dalvivo.seller.module.product

import android.content.Context
import com.dalvivo.authentication.pojo.model.Shop
import com.dalvivo.common.ext.formatToString
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.seller.R
import com.dalvivo.seller.pojo.model.Product

class ProductModel(val product: Product) {
    /**
     * Each constant carries its lowercase direction token in value.
     */
    enum class SortType(val value: String) {
        DOWN("desc"),
        UP("asc");
    }

    val shopInfo get() =product.shop

    /**
     * Prefers the id on the nested shop, then the flat shopId, and otherwise returns an empty
     * string, so callers never get null.
     */
    val shopId get() = product.shop?.id ?: product.shopId ?: ""

    val image get() = product.images?.firstOrNull()

    val imageProduct get() = product.image

    val priceMin get() = product.priceMinMax?.min

    val priceMax get() = product.priceMinMax?.max

    val name get() = product.name ?: ""

    val description get() = product.description ?: ""

    val categoryName get() = product.category?.name ?: ""

    /**
     * By default a Kotlin property named isApproved would expose a Java getter also called
     * isApproved; this annotation names it getIsApproved instead. A null result becomes "", which
     * typeProductStatus treats as rejected.
     */
    @get:JvmName("getIsApproved")
    val isApproved get() = product.isApproved() ?: ""

    val allowToSell get() = product.allowToSell

    /**
     * Drops any URL that contains "mp4" or "mov" anywhere in the string, not only as an extension.
     * The private videos getter keeps exactly the URLs this removes.
     */
    val images
        get() = product.images?.filter { !it.contains("mp4") && !it.contains("mov") }
            ?: emptyList()

    /**
     * Reads createAt, not createdAt. It returns null when the timestamp cannot be parsed, and
     * otherwise a day/month label such as "07/03".
     */
    val timeCreateProductRanking
        get() = DateTimeUtils.getDateFromTimeUTC(product.createAt)?.time?.let {
            DateTimeUtils.getDateTimeFormat(it, "dd/MM")
        }

    val orderNumber get() = product.orderNumber ?: ""

    val shippingStatus get() = product.shippingStatus ?: ""

    val productName get() = product.productName ?: ""

    val optionValue get() = product.optionValue ?: ""

    private val videos
        get() = product.images?.filter { it.contains("mp4") || it.contains("mov") }
            ?: emptyList()

    val bookmarkedState get() = product.isBookmarked()

    /**
     * The window is 1000*60*60*24*5 = 432,000,000 ms, which is five days and still fits in an Int.
     * If createdAt is present but cannot be parsed, time falls back to now, the difference is 0,
     * and the product shows as new. A null createdAt gives false.
     */
    val isShowNewProduct: Boolean
        get() = product.createdAt?.let {
            val time = DateTimeUtils.getDateFromTimeUTC(it)?.time ?: System.currentTimeMillis()
            val currentTime = System.currentTimeMillis()
            currentTime - time <= (1000 * 60 * 60 * 24 * 5)
        } ?: false

    /**
     * The discount badge is suppressed while an in-stock group buy exists, because isGroupBuy
     * requires both a groupBuy and stock.
     */
    val isShowDiscountPercent get() = product.discountPercent.getDefault() > 0 && !isGroupBuy

    /**
     * Variants take priority here even when the product has its own beforeSalePrice. The min of
     * the variant minimum and maximum is simply the variant minimum. For example, variants at
     * 150000 and 100000 give PriceUtils' rendering of 100000.
     */
    val beforeSalePrice
        get() = when {
            !product.variants.isNullOrEmpty() -> {
                val minBeforeSalePriceVariant = product.variants.orEmpty().map { it.beforeSalePrice.getDefault() }.minOrNull().getDefault()
                val maxBeforeSalePriceVariant = product.variants.orEmpty().map { it.beforeSalePrice.getDefault() }.maxOrNull().getDefault()
                PriceUtils.convertLongToPrice(kotlin.math.min(minBeforeSalePriceVariant, maxBeforeSalePriceVariant))
            }
            product.beforeSalePrice.getDefault() > 0 -> PriceUtils.convertLongToPrice(product.beforeSalePrice.getDefault())
            product.priceMinMax?.min.getDefault() <= 0 && product.priceMinMax?.max.getDefault() <= 0 ->
                PriceUtils.convertLongToPrice(0L)
            else -> PriceUtils.convertLongToPrice(kotlin.math.min(product.priceMinMax?.min.getDefault(), product.priceMinMax?.max.getDefault()))
        }

    /**
     * A positive product salePrice wins. Variants are consulted only when both priceMinMax bounds
     * are non-positive. Otherwise the lower bound of priceMinMax is shown, so min 50000 and max
     * 80000 display 50000.
     */
    val salePrice
        get() = when {
            product.salePrice.getDefault() > 0 -> PriceUtils.convertLongToPrice(product.salePrice.getDefault())

            product.priceMinMax?.min.getDefault() <= 0 && product.priceMinMax?.max.getDefault() <= 0 -> {
                if (product.variants.isNullOrEmpty()) {
                    PriceUtils.convertLongToPrice(0L)
                } else {
                    val minSalePriceVariant =
                            product.variants.orEmpty().map { it.salePrice.getDefault() }.minOrNull().getDefault()
                    val maxSalePriceVariant =
                            product.variants.orEmpty().map { it.salePrice.getDefault() }.maxOrNull().getDefault()
                    PriceUtils.convertLongToPrice(kotlin.math.min(minSalePriceVariant, maxSalePriceVariant))
                }
            }

            else ->
                PriceUtils.convertLongToPrice(kotlin.math.min(product.priceMinMax?.min.getDefault(), product.priceMinMax?.max.getDefault()))
        }

    /**
     * Works like beforeSalePrice but shows a range when the values differ. Variants at 100000 and
     * 150000 give "<100000> - <150000>", each formatted by PriceUtils. Equal values collapse to a
     * single price.
     */
    val beforeSalePriceCreate
        get() = when {
            !product.variants.isNullOrEmpty() -> {
                val minBeforeSalePriceVariant = product.variants.orEmpty().map { it.beforeSalePrice.getDefault() }.minOrNull().getDefault()
                val maxBeforeSalePriceVariant = product.variants.orEmpty().map { it.beforeSalePrice.getDefault() }.maxOrNull().getDefault()

                if (minBeforeSalePriceVariant == maxBeforeSalePriceVariant) {
                    PriceUtils.convertLongToPrice(minBeforeSalePriceVariant)
                } else "%s - %s".format(
                    PriceUtils.convertLongToPrice(minBeforeSalePriceVariant),
                    PriceUtils.convertLongToPrice(maxBeforeSalePriceVariant)
                )
            }
            product.beforeSalePrice.getDefault() > 0 -> PriceUtils.convertLongToPrice(product.beforeSalePrice.getDefault())
            product.priceMinMax?.min.getDefault() <= 0 && product.priceMinMax?.max.getDefault() <= 0 ->
                PriceUtils.convertLongToPrice(0L)
            product.priceMinMax?.min.getDefault() == product.priceMinMax?.max.getDefault() ->
                PriceUtils.convertLongToPrice(product.priceMinMax?.min.getDefault())
            else -> "%s - %s".format(
                PriceUtils.convertLongToPrice(product.priceMinMax?.min.getDefault()),
                PriceUtils.convertLongToPrice(product.priceMinMax?.max.getDefault())
            )
        }

    /**
     * Videos are placed ahead of still images, so a banner carousel starts with any video entries.
     */
    val banners get() = videos + images

    /**
     * A non-null product quantity wins even when it is 0. Only a null quantity falls back to the
     * sum of the variant quantities, and "0" is returned when there are no variants.
     */
    val quantity
        get() = when {
            product.quantity != null -> product.quantity.getDefault().formatToString()
            product.variants.isNullOrEmpty() -> "0"
            else -> product.variants.orEmpty().sumOf { it.quantity.getDefault() }.formatToString()
        }

    /**
     * The checks here are for null, not for positive values: a non-null salePrice, even 0, is
     * shown directly. A present priceMinMax.min then gives a single price or a "min - max" range.
     * Only when both are missing are the variant sale prices used.
     */
    val price
        get() = when {
            product.salePrice != null -> PriceUtils.convertLongToPrice(product.salePrice.getDefault())
            product.priceMinMax?.min != null -> {
                val minPrice = product.priceMinMax?.min.getDefault()
                val maxPrice = product.priceMinMax?.max.getDefault()
                if (minPrice == maxPrice) {
                    PriceUtils.convertLongToPrice(minPrice)
                } else "%s - %s".format(
                    PriceUtils.convertLongToPrice(minPrice),
                    PriceUtils.convertLongToPrice(maxPrice)
                )
            }
            else -> {
                if (product.variants.isNullOrEmpty()) {
                    PriceUtils.convertLongToPrice(0L)
                } else {
                    val minSalePriceVariant =
                            product.variants.orEmpty().map { it.salePrice.getDefault() }.minOrNull().getDefault()
                    val maxSalePriceVariant =
                            product.variants.orEmpty().map { it.salePrice.getDefault() }.maxOrNull().getDefault()

                    if (minSalePriceVariant == maxSalePriceVariant) {
                        PriceUtils.convertLongToPrice(minSalePriceVariant)
                    } else "%s - %s".format(
                        PriceUtils.convertLongToPrice(minSalePriceVariant),
                        PriceUtils.convertLongToPrice(maxSalePriceVariant)
                    )
                }
            }
        }

    /**
     * Null when there is no group buy or no groups. Otherwise this is the lowest group's
     * minGroupBuyPrice, formatted.
     */
    val groupBuyMinSalePrice
        get() = groupMinBuyPrice?.let {
            PriceUtils.convertLongToPrice(it.minGroupBuyPrice.getDefault())
        }

    /**
     * Returns null if the shop or its location type is missing. Any type other than TYPE_KOREA
     * resolves to the viet_nam string.
     */
    fun getLocation(context: Context) = product.shop?.shopLocationType?.let {
        when (it) {
            Shop.ShopLocationType.TYPE_KOREA -> context.getString(R.string.korea)
            else -> context.getString(R.string.viet_nam)
        }
    }

    val totalSold get() = product.sold.getDefault()

    /**
     * Counts the entries in the rates list. This is separate from totalRate, which is read as its
     * own field.
     */
    val totalReview get() = product.infoMore?.rates?.size ?: 0

    val totalViewInMonth get() = product.infoMore?.viewInMonth ?: 0

    val satisfied get() = product.infoMore?.satisfied ?: 0

    val totalRate get() = product.infoMore?.totalRate ?: 0.0

    val totalLike get() = product.infoMore?.like ?: 0

    val productInformation get() = product.informations ?: emptyList()

    val discountPercent get() = product.discountPercent.getDefault()

    val maxVoucherDiscount get() = product.maxVoucherDiscount.getDefault()

    val similarProducts get() = product.similarProducts ?: emptyList()

    val suggestProducts get() = product.suggestProduct ?: emptyList()

    /**
     * Same precedence as quantity, but numeric: an explicit product quantity overrides the variant
     * sum.
     */
    private val quantityOfStock
        get() = if (product.quantity != null) product.quantity.getDefault()
        else {
            if (product.variants.isNullOrEmpty()) 0 else product.variants.orEmpty().sumOf { it.quantity.getDefault() }
        }

    /**
     * Either the product's own sold-out flag or a computed stock of zero is enough to mark it out
     * of stock.
     */
    val isOutOfStock get() = product.isSoldOut() || quantityOfStock == 0

    val groupBuy get() = product.groupBuy

    /**
     * An out-of-stock product is never treated as a group buy, even when groupBuy data is present.
     */
    val isGroupBuy get() = groupBuy != null && !isOutOfStock

    /**
     * Null when the field is absent or the string cannot be parsed; groupBuyStatus then returns
     * null.
     */
    val groupBuyStartTime get() = groupBuy?.startTime?.let { DateTimeUtils.getDateFromStringTimeUTC(it)?.time }

    val groupBuyEndTime get() = groupBuy?.endTime?.let { DateTimeUtils.getDateFromStringTimeUTC(it)?.time }

    /**
     * minByOrNull returns the first group with the lowest minGroupBuyPrice when several tie, and
     * null for a null or empty group list.
     */
    val groupMinBuyPrice get() = groupBuy?.groups?.minByOrNull { it.minGroupBuyPrice.getDefault() }

    val groupBuyMemberMinPrice get() = groupMinBuyPrice?.numberOfMember

    enum class GroupBuyStatus {
        COMING_SOON,
        RUNNING,
        END,
    }

    /**
     * Both bounds are inclusive, so at exactly endTime the status is still RUNNING. If starTime is
     * after endTime the range is empty, and the result is COMING_SOON before the start and END
     * after it.
     */
    val groupBuyStatus
        get() = groupBuyStartTime?.let { starTime ->
            groupBuyEndTime?.let { endTime ->
                val currentTime = System.currentTimeMillis()
                when {
                    currentTime in starTime..endTime -> GroupBuyStatus.RUNNING
                    currentTime < starTime -> GroupBuyStatus.COMING_SOON
                    else -> GroupBuyStatus.END
                }
            }
        }

    /**
     * Uses the same selection logic as salePrice: a positive product salePrice, then the variant
     * minimum when priceMinMax is non-positive, then the priceMinMax lower bound.
     */
    val minSalePrice
        get() = when {
            product.salePrice.getDefault() > 0 -> PriceUtils.convertLongToPrice(product.salePrice.getDefault())

            product.priceMinMax?.min.getDefault() <= 0 && product.priceMinMax?.max.getDefault() <= 0 -> {
                if (product.variants.isNullOrEmpty()) {
                    PriceUtils.convertLongToPrice(0L)
                } else {
                    val minSalePriceVariant =
                        product.variants.orEmpty().map { it.salePrice.getDefault() }.minOrNull().getDefault()
                    val maxSalePriceVariant =
                        product.variants.orEmpty().map { it.salePrice.getDefault() }.maxOrNull().getDefault()
                    PriceUtils.convertLongToPrice(kotlin.math.min(minSalePriceVariant, maxSalePriceVariant))
                }
            }

            else ->
                PriceUtils.convertLongToPrice(kotlin.math.min(product.priceMinMax?.min.getDefault(), product.priceMinMax?.max.getDefault()))
        }

    val isShowBeforeSalePrice get() = false

    enum class ShippingStatus {
        SHIPPING,
        SHIPPED,
        WAIT_TO_PICK,
        PENDING,
        CANCELING,
        CANCELED,
        RETURN,
    }

    /**
     * Matching is exact and case-sensitive. Any other value, including null, is mapped to RETURN,
     * so unknown statuses show the return label and the red-orange color.
     */
    val typeShippingStatus
        get() = when (product.shippingStatus) {
            "wait_to_pick" -> ShippingStatus.WAIT_TO_PICK
            "return" -> ShippingStatus.RETURN
            "pending" -> ShippingStatus.PENDING
            "shipping" -> ShippingStatus.SHIPPING
            "canceled" -> ShippingStatus.CANCELED
            "canceling" -> ShippingStatus.CANCELING
            "shipped" -> ShippingStatus.SHIPPED
            else -> {
                ShippingStatus.RETURN
            }
        }

    /**
     * Every ShippingStatus has its own branch, so the when is exhaustive without an else.
     */
    fun getTextShippingStatus(context: Context): String = when (typeShippingStatus) {
        ShippingStatus.SHIPPING -> context.getString(R.string.shipping)
        ShippingStatus.SHIPPED -> context.getString(R.string.shipped)
        ShippingStatus.WAIT_TO_PICK -> context.getString(R.string.wait_to_pick)
        ShippingStatus.PENDING -> context.getString(R.string.pending)
        ShippingStatus.CANCELING -> context.getString(R.string.canceling)
        ShippingStatus.CANCELED -> context.getString(R.string.canceled)
        ShippingStatus.RETURN -> context.getString(R.string.order_return)
    }

    /**
     * SHIPPED is green and CANCELED and RETURN are red-orange. The remaining in-progress states
     * share the orange-coral color.
     */
    val textColorShippingStatus get() = when (typeShippingStatus) {
        ShippingStatus.SHIPPING -> R.color.colorOrangeCoral
        ShippingStatus.SHIPPED -> R.color.colorGreenMalachite
        ShippingStatus.WAIT_TO_PICK -> R.color.colorOrangeCoral
        ShippingStatus.PENDING -> R.color.colorOrangeCoral
        ShippingStatus.CANCELING -> R.color.colorOrangeCoral
        ShippingStatus.CANCELED -> R.color.colorRedOrange
        ShippingStatus.RETURN -> R.color.colorRedOrange
    }

    enum class ProductStatus {
        TYPE_APPROVED,
        TYPE_PENDING,
        TYPE_DRAFT,
        TYPE_REJECTED,
        TYPE_HIDDEN
    }

    /**
     * A seller can toggle visibility only for products that are approved or already hidden.
     */
    val isShowButtonHideProduct
        get() = typeProductStatus == ProductStatus.TYPE_APPROVED || typeProductStatus == ProductStatus.TYPE_HIDDEN

    /**
     * allowToSell is checked first, so a product that is not for sale shows as hidden whatever its
     * approval string says. Among products for sale, any string other than approved, pending or
     * draft counts as rejected.
     */
    val typeProductStatus
        get() = if (!allowToSell) {
            ProductStatus.TYPE_HIDDEN
        } else {
            when (isApproved) {
                "approved" -> ProductStatus.TYPE_APPROVED
                "pending" -> ProductStatus.TYPE_PENDING
                "draft" -> ProductStatus.TYPE_DRAFT
                else -> ProductStatus.TYPE_REJECTED
            }
        }

    /**
     * The else branch covers TYPE_HIDDEN, the only constant without an explicit branch.
     */
    fun getProductStatus(context: Context) = when (typeProductStatus) {
        ProductStatus.TYPE_APPROVED -> context.getString(R.string.status_approved)
        ProductStatus.TYPE_PENDING -> context.getString(R.string.status_pending)
        ProductStatus.TYPE_DRAFT -> context.getString(R.string.status_draft)
        ProductStatus.TYPE_REJECTED -> context.getString(R.string.status_rejected)
        else -> context.getString(R.string.status_hidden)
    }

    /**
     * Pending, draft and hidden share the same translucent white background. Only approved and
     * rejected get distinct colors.
     */
    val backgroundProductStatus
        get() = when (typeProductStatus) {
            ProductStatus.TYPE_APPROVED -> R.color.colorGreenMalachite80
            ProductStatus.TYPE_PENDING -> R.color.staticColorWhite50
            ProductStatus.TYPE_DRAFT -> R.color.staticColorWhite50
            ProductStatus.TYPE_REJECTED -> R.color.colorRedOrange50
            else -> R.color.staticColorWhite50
        }

}
