/*
 * Wraps a GroupBuyProduct and derives its display prices, and the discounted versions of them,
 * from the product info. When the product has variants, prices come from the variants listed in
 * selectedVariantId. Otherwise they come from the product's own before-sale price, or from its
 * min/max range when that price is not positive. Changing the discount type moves the product's
 * group list into a per-type slot, so switching back restores the groups that were set for that
 * type.
 */
package com.dalvivo.seller.module.groupbuy.manager

import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.seller.pojo.model.Group
import com.dalvivo.seller.pojo.model.GroupBuyProduct
import com.dalvivo.seller.pojo.model.GroupBuyShop
import com.dalvivo.seller.pojo.model.Variation

class GroupBuyProductModel(
    val groupBuyProduct: GroupBuyProduct
) {

    /**
     * Groups kept for each discount type while the other type is active; each stays null until the
     * product first switches away from that type.
     */
    private var groupDiscountPercent: List<Group>? = null
    private var groupDiscountPrice: List<Group>? = null

    fun onChangeDiscountType(discountType: GroupBuyShop.DiscountType) {
        groupBuyProduct.discountType = discountType.value
        // Read before groups is replaced, so a new group for the chosen type copies the variants
        // of the current first group.
        val firstVariantGroups = groupBuyProduct.groups
            ?.firstOrNull()?.variants
        // The current groups are saved in the slot of the type being left, and the saved list for
        // the chosen type takes their place. With nothing saved yet, that is a single new group.
        if (discountType == GroupBuyShop.DiscountType.PRICE) {
            groupDiscountPercent = groupBuyProduct.groups
            groupBuyProduct.groups = null
            groupBuyProduct.groups = groupDiscountPrice ?: listOf(
                Group(
                    variants = firstVariantGroups
                )
            )
        } else {
            groupDiscountPrice = groupBuyProduct.groups
            groupBuyProduct.groups = null
            groupBuyProduct.groups = groupDiscountPercent ?: listOf(
                Group(
                    variants = firstVariantGroups
                )
            )
        }
    }

    /**
     * A stored value that matches no type falls back to PRICE. Setting it stores the type on the
     * product.
     */
    var discountType: GroupBuyShop.DiscountType
        get() = GroupBuyShop.DiscountType.values().find {
            groupBuyProduct.discountType == it.value
        } ?: GroupBuyShop.DiscountType.PRICE
        set(value) {
            groupBuyProduct.discountType = value.value
        }

    /**
     * The product's group with this groupId, or null when none has it.
     */
    fun getDiscountGroup(groupId: String): Group? = groupBuyProduct.groups?.firstOrNull { it.groupId == groupId }

    /**
     * With variants, this is the lowest before-sale price among the selected variants only.
     * Without variants, the order is: the product's own price if positive, else the range minimum
     * when either bound is positive, else 0.
     */
    val beforeSalePriceNumber: Long
        get() = if (hasVariants()) {
            val variants = selectedVariations()
            variants.map {
                it.beforeSalePrice.getDefault()
            }.minOrNull().getDefault()
        } else {
            val rootProduct = groupBuyProduct.productInfo
            if (rootProduct?.beforeSalePrice.getDefault() > 0) {
                rootProduct?.beforeSalePrice.getDefault()
            } else if (rootProduct?.priceMinMax?.min.getDefault() > 0
                || rootProduct?.priceMinMax?.max.getDefault() > 0) {
                rootProduct?.priceMinMax?.min.getDefault()
            } else {
                0
            }
        }

    /**
     * Finds the variant by id in the product info. A zero original price is returned unchanged
     * instead of being discounted.
     */
    fun getVariantSalePrice(discount: Long, variantId: String?, discountType: GroupBuyShop.DiscountType): Long {
        val originPrice = groupBuyProduct.productInfo
            ?.variants?.find {
                it.id == variantId
            }?.beforeSalePrice.getDefault()
        if (originPrice != 0L) {
            return calculateDiscount(
                originPrice,
                discount,
                discountType
            )
        } else {
            return originPrice
        }
    }

    /**
     * PERCENT uses integer math that truncates, e.g. 999 at 15 gives 999*85/100 = 849. Any other
     * type subtracts the discount as an absolute amount.
     */
    private fun calculateDiscount(originPrice: Long, discount: Long, discountType: GroupBuyShop.DiscountType) = if (discountType == GroupBuyShop.DiscountType.PERCENT) {
        (originPrice * (100 - discount) / 100)
    } else {
        originPrice - discount
    }

    /**
     * Follows the same choice of source as beforeSalePrice, but discounts both ends of a range.
     * With variants, the range runs over the selected variants.
     */
    fun getSalePrice(discount: Long, discountType: GroupBuyShop.DiscountType): String = if (hasVariants()) {
        val variants = selectedVariations()
        val variantPrices = variants.map {
            it.beforeSalePrice.getDefault()
        }
        // The discount is applied to the minimum and the maximum separately, so a PERCENT discount
        // keeps their order.
        val minPrice = calculateDiscount(variantPrices.minOrNull().getDefault(), discount, discountType)
        val maxPrice = calculateDiscount(variantPrices.maxOrNull().getDefault(), discount, discountType)
        rangeText(minPrice, maxPrice)
    } else {
        val rootProduct = groupBuyProduct.productInfo
        if (rootProduct?.beforeSalePrice.getDefault() > 0) {
            val beforeSalePrice = rootProduct?.beforeSalePrice.getDefault()
            PriceUtils.convertLongToPrice(
                calculateDiscount(beforeSalePrice, discount, discountType)
            )
        } else if (rootProduct?.priceMinMax?.min.getDefault() > 0 || rootProduct?.priceMinMax?.max.getDefault() > 0) {
            val minPrice = calculateDiscount(
                rootProduct?.priceMinMax?.min.getDefault(),
                discount,
                discountType
            )
            val maxPrice = calculateDiscount(
                rootProduct?.priceMinMax?.max.getDefault(),
                discount,
                discountType
            )
            rangeText(minPrice, maxPrice)
        } else {
            PriceUtils.convertLongToPrice(0)
        }
    }

    /**
     * Formatted before-sale price, or a range over the selected variants or over the product's
     * min/max when no positive price of its own exists.
     */
    val beforeSalePrice: String
        get() = if (hasVariants()) {
            val variants = selectedVariations()
            val variantPrices = variants.map { it.beforeSalePrice.getDefault() }
            rangeText(variantPrices.minOrNull().getDefault(), variantPrices.maxOrNull().getDefault())
        } else {
            val rootProduct = groupBuyProduct.productInfo
            if (rootProduct?.beforeSalePrice.getDefault() > 0) {
                val price = rootProduct?.beforeSalePrice.getDefault()
                PriceUtils.convertLongToPrice(price)
            } else if (rootProduct?.priceMinMax?.min.getDefault() > 0 || rootProduct?.priceMinMax?.max.getDefault() > 0) {
                val minPrice = rootProduct?.priceMinMax?.min.getDefault()
                val maxPrice = rootProduct?.priceMinMax?.max.getDefault()
                rangeText(minPrice, maxPrice)
            } else {
                PriceUtils.convertLongToPrice(0L)
            }
        }

    private fun hasVariants(): Boolean = groupBuyProduct.productInfo?.variants?.isNotEmpty() == true

    /**
     * Keeps the product's variants, in their original order, whose id appears in
     * selectedVariantId. A variant with a null id is matched as the empty string.
     */
    private fun selectedVariations(): List<Variation> {
        val variants = groupBuyProduct.productInfo?.variants ?: return emptyList()
        val selectedVariantIds = groupBuyProduct.selectedVariantId ?: emptyList()
        val selectedVariants = variants.filter {
            selectedVariantIds.contains(it.id ?: "")
        }
        return selectedVariants
    }

    /**
     * Equal bounds collapse to a single price. Otherwise the text is "min - max", each bound
     * converted by PriceUtils.
     */
    private fun rangeText(minPrice: Long, maxPrice: Long) = if (minPrice == maxPrice) PriceUtils.convertLongToPrice(minPrice) else
        String.format("%s - %s", PriceUtils.convertLongToPrice(minPrice), PriceUtils.convertLongToPrice(maxPrice))

}
