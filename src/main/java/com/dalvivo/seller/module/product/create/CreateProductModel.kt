/*
 * Wraps a Product and turns its fields into ready-to-show values, using empty strings or empty
 * lists where the product has nothing. Every getter reads the product again on each access, so
 * nothing is cached and later changes to the product show up on the next read. Quantity and
 * pre-sale price come from the variants when any exist, and otherwise from product-level fields.
 * The variations getter builds labels by pairing the values of the first two option types.
 */
package com.dalvivo.seller.module.product.create

import com.dalvivo.common.ext.formatIntegerToString
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.toStringValue
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.seller.pojo.model.CustomImage
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.model.ReasonReturn

class CreateProductModel(
    val product: Product
) {
    val image: String?
        get() = product.images?.firstOrNull()

    val images: List<String>
        get() = product.images ?: emptyList()

    /**
     * Uses product.customImages when it has entries; otherwise each plain image URL is wrapped in
     * a CustomImage, so products that only have images still give a usable list.
     */
    val customImages: List<CustomImage>
        get() = product.customImages.takeIf { !it.isNullOrEmpty() }
            ?: product.images?.map { CustomImage(it) } ?: emptyList()

    val descriptionImages: List<String>
        get() = product.descriptionImages?.map { item -> item.url ?: "" } ?: emptyList()

    val authenticImages: List<String>
        get() = product.authenticImages ?: emptyList()

    val name: String
        get() = product.name ?: ""

    val description: String
        get() = product.description ?: ""

    val linkProduct: String
        get() = product.friendlyUrl ?: ""

    val shippingInformation: String
        get() = product.shippingInformation ?: ""

    val deliveryInstruction: String
        get() = product.deliveryInstruction ?: ""

    val exchangeInformation: String
        get() = product.exchangeInformation ?: ""

    val categoryName: String
        get() = product.lastCategory?.name ?: ""

    val quantity: String?
        get() {
            val variations = product.variants
            // Variant quantities are summed, with null counted as 0; for example 3, null and 5
            // give a total of 8. Variants always yield a value, and null is returned only when
            // there are no variants and no product quantity.
            val quantity = if (!variations.isNullOrEmpty()) {
                var total = 0
                variations.forEach { variation ->
                    total = total.plus(variation.quantity ?: 0)
                }
                total.getDefault().formatIntegerToString()
            } else {
                if (product.quantity != null) product.quantity.getDefault().formatIntegerToString() else null
            }
            return quantity
        }

    val priceBeforeSale: String?
        get() {
            val variations = product.variants
            // A min and max are taken over the variants' beforeSalePrice. For example, 100 and 250
            // give the range "min - max", while variants that all share one price give a single
            // price.
            return if (!variations.isNullOrEmpty()) {
                val min = variations.map { it.beforeSalePrice.getDefault() }.minOrNull().getDefault()
                val max = variations.map { it.beforeSalePrice.getDefault() }.maxOrNull().getDefault()
                if (min == max) {
                    PriceUtils.convertLongToPrice(min)
                } else {
                    "${PriceUtils.convertLongToPrice(min)} - ${PriceUtils.convertLongToPrice(max)}"
                }
            } else {
                val priceMinMax = product.priceMinMax
                // The range is used when either bound is positive. When neither is, the getter
                // falls back to the product's own beforeSalePrice, and returns null when that
                // price is not positive.
                if (priceMinMax?.min.getDefault() > 0 || priceMinMax?.max.getDefault() > 0) {
                    val min = priceMinMax?.min.getDefault()
                    val max = priceMinMax?.max.getDefault()
                    if (min == max) {
                        PriceUtils.convertLongToPrice(min)
                    } else {
                        "${PriceUtils.convertLongToPrice(min)} - ${PriceUtils.convertLongToPrice(max)}"
                    }
                } else {
                    if (product.beforeSalePrice.getDefault() > 0) {
                        PriceUtils.convertLongToPrice(product.beforeSalePrice.getDefault())
                    } else {
                        null
                    }
                }
            }
        }

    val variations: String?
        get() {
            val result = arrayListOf<String>()
            // Each first-option value is paired with each second-option value, so [Red, Blue] ×
            // [S, M] gives "Red S", "Red M", "Blue S", "Blue M". Any option type after the second
            // is ignored, and the result is null when the first option has no values.
            val firstOption = product.optionTypes?.firstOrNull()
            // The size check avoids an out-of-bounds get(1) when there is only one option type.
            val secondOption = product.optionTypes?.takeIf { it.size >= 2 }?.get(1)
            firstOption?.optionValues?.forEach { firstValue ->
                // Without values of a second option type, each first value stands alone
                secondOption?.optionValues?.takeIf { it.isNotEmpty() }?.forEach { secondValue ->
                    result.add("${firstValue.name} ${secondValue.name}")
                } ?: result.add(firstValue.name.toString())
            }
            return if (result.isNotEmpty()) {
                result.toStringValue()
            } else {
                null
            }
        }

    val allowToSell: Boolean
        get() = product.allowToSell.getDefault()

    val allowRefund: Boolean
        get() = product.allowRefund.getDefault()

    val refundDuration: Int?
        get() = product.durationRefund

    val refundConditions: List<ReasonReturn>?
        get() = product.refundConditions
}
