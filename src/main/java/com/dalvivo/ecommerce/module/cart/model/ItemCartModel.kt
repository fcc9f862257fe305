/*
 * Wraps one cart line and finds its chosen variant by matching itemCart.variantId against the
 * product's variants. From that match it derives the prices, totals, stock cap and a stock state.
 * Every value is computed on read, so changes to itemCart or isSelected show up at once.
 * itemCartState in turn decides enableSelectionItemCart.
 */
package com.dalvivo.ecommerce.module.cart.model

import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.pojo.model.ItemCart

class ItemCartModel(
    var itemCart: ItemCart,
    var isSelected: Boolean = false
) {
    val product get() = itemCart.product

    /**
     * Builds a new ProductModel on every read; each group-buy getter below creates its own.
     */
    val productModel get() = product?.let { ProductModel(it) }

    /**
     * Null when the product has no variants or none matches variantId, which itemCartState reports
     * as VARIATION_EMPTY.
     */
    val variation get() = product?.variants?.firstOrNull { it.id == itemCart.variantId }

    val variations get() = product?.variants

    // The selected variation's price wins over the product's, even when it is null
    val priceProduct: Long?
        get() {
            val product = product ?: return null
            val variation = variation
            return if (variation != null) variation.salePrice else product.salePrice
        }

    val beforePrice: Long?
        get() {
            val product = product ?: return null
            val variation = variation
            return if (variation != null) variation.beforeSalePrice else product.beforeSalePrice
        }

    val beforePriceDisplay get() = beforePrice?.let { PriceUtils.convertLongToPrice(it) }

    val quantity get() = itemCart.quantity ?: 0

    val productQuantity get() = product?.quantity ?: 0

    /**
     * Price 100 and quantity 3 give 300 when selected and 0L otherwise.
     */
    val totalPriceItemCartSelected get() = if (isSelected) priceProduct.getDefault() * itemCart.quantity.getDefault() else 0L

    val totalPriceItemCart get() = priceProduct.getDefault() * itemCart.quantity.getDefault()

    /**
     * Any non-null member count, even zero, marks the line as group buy.
     */
    val isOrderGroupBuy get() = itemCart.numberOfMember != null

    val numberMemberOrderGroupBuy get() = itemCart.numberOfMember.getDefault()

    val variationProductCheckout get() = itemCart.product?.variant

    /**
     * Group-buy lines use the price stored on itemCart. Other lines use the product's embedded
     * variant, not the variant matched by variantId.
     */
    val priceProductCheckout get() = if (isOrderGroupBuy) {
        itemCart.price
    } else {
        val variationProductCheckout = variationProductCheckout
        if (variationProductCheckout != null) variationProductCheckout.salePrice else itemCart.product?.salePrice
    }

    /**
     * Checks run in order, so a product with zero quantity is PRODUCT_EMPTY whatever its variants
     * hold. Variant stock is checked only after a variant has matched.
     */
    val itemCartState
        get() = when {
            productQuantity == 0 -> ItemCartState.PRODUCT_EMPTY
            variations.isNullOrEmpty() -> ItemCartState.NOT_VARIATION
            variation == null -> ItemCartState.VARIATION_EMPTY
            variation?.quantity.getDefault() == 0 -> ItemCartState.QUANTITY_VARIATION_EMPTY
            else -> ItemCartState.NORMAL
        }

    /**
     * Only NORMAL and NOT_VARIATION allow selection.
     */
    val enableSelectionItemCart
        get() = itemCartState != ItemCartState.PRODUCT_EMPTY
                && itemCartState != ItemCartState.QUANTITY_VARIATION_EMPTY
                && itemCartState != ItemCartState.VARIATION_EMPTY

    /**
     * Limits the quantity by the matched variant's stock, or by the product's stock when no
     * variant matched.
     */
    val maxQuantitySelection
        get() = if (variation !=null) {
            variation?.quantity.getDefault()
        } else {
            productQuantity
        }

    val isHaveGroupBuy get() = productModel?.isHaveEventSale().getDefault()

    /**
     * Falls back to the plain minimum sale price when the product has no group-buy minimum.
     */
    val minSalePriceGroupBuy get() = productModel?.groupBuyMinSalePrice ?: productModel?.minSalePrice

    val numberMemberMinSalePriceGroupBuy get() = productModel?.let { it.groupBuyMemberMinPrice.getDefault() }

    enum class ItemCartState {
        NORMAL,
        PRODUCT_EMPTY,
        NOT_VARIATION,
        VARIATION_EMPTY,
        QUANTITY_VARIATION_EMPTY
    }
}
