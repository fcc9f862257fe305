package com.dalvivo.ecommerce.module.cart

import com.dalvivo.common.ext.getDefault
import com.dalvivo.ecommerce.pojo.model.AdditionalProductsInfo
import com.dalvivo.ecommerce.pojo.model.CartCheckout
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.getProductPrice
import com.dalvivo.ecommerce.pojo.repository.paramaters.ShopVoucherParam
import com.dalvivo.ecommerce.pojo.repository.paramaters.SystemVoucherParam

/**
 * The result holds at most one entry per shopId.
 */
fun List<Product>.toShopVoucherParams(): List<ShopVoucherParam> {
    val shopIds = arrayListOf<String>()
    val productIds = arrayListOf<String>()
    val additionalInfos = arrayListOf<AdditionalProductsInfo>()
    this.forEach {
        if (!shopIds.contains(it.shopId)) {
            it.shopId?.let { id -> shopIds.add(id) }
        }
        if (!productIds.contains(it.id)) {
            it.id?.let { id -> productIds.add(id) }
        }
        additionalInfos.add(
            AdditionalProductsInfo(
                productId = it.id,
                productPrice = getProductPrice(it),
                quantity = it.quantity,
                categoryIds = it.categoryIds,
            )
        )
    }

    val shopVouchers = arrayListOf<ShopVoucherParam>()
    this.forEach {
        // Matching is by shopId. Null equals null, so products without a shop share one entry.
        val temps = shopVouchers.filter { voucher ->
            voucher.shopId == it.shopId
        }
        if (temps.isEmpty()) {
            shopVouchers.add(
                ShopVoucherParam(
                    shopId = it.shopId,
                    shopName =  it.shop?.name ?: "",
                    shopImage = it.shop?.avatar ?: "",
                    totalPrice = getProductPrice(it),
                    products = listOf(it.id ?: "")
                )
            )
        } else {
            temps.firstOrNull()?.products?.toMutableList()?.add(it.id ?: "")
            shopVouchers.remove(temps.firstOrNull())
            shopVouchers.add(
                ShopVoucherParam(
                    shopId = it.shopId,
                    shopName =  it.shop?.name ?: "",
                    shopImage = it.shop?.avatar ?: "",
                    totalPrice = getProductPrice(it),
                    products = listOf(it.id ?: "")
                )
            )
        }
    }

    return shopVouchers
}

/**
 * Ids come from the product list. Totals, shipping methods and categories come from cartCheckout.
 */
fun List<Product>.toSystemVoucherParams(cartCheckout: CartCheckout): SystemVoucherParam {
    val shopIds = arrayListOf<String>()
    val productIds = arrayListOf<String>()
    val additionalInfos = arrayListOf<AdditionalProductsInfo>()
    this.forEach {
        // The contains checks keep ids unique in first-seen order, and null ids are never added.
        // For products A(S1), B(S1), C(S2), shopIds is [S1, S2] and productIds is [A, B, C].
        if (!shopIds.contains(it.shopId)) {
            it.shopId?.let { id -> shopIds.add(id) }
        }
        if (!productIds.contains(it.id)) {
            it.id?.let { id -> productIds.add(id) }
        }
        // The flattened list is rebuilt for every product. A null items list yields an empty list.
        val itemCarts = cartCheckout.items?.flatMap { item ->
            item.items.orEmpty()
        }.orEmpty()
        // Quantity comes from the first checkout item with the same productId, not from
        // it.quantity. If nothing matches, getDefault receives null.
        additionalInfos.add(
            AdditionalProductsInfo(
                productId = it.id,
                productPrice = getProductPrice(it),
                quantity = itemCarts.firstOrNull { fixTemp ->
                    fixTemp.productId == it.id
                }?.quantity.getDefault(),
                categoryIds = cartCheckout.categoryIds
            )
        )
    }
    return SystemVoucherParam(
        totalPrice = cartCheckout.merchandiseSubtotal,
        shippingMethodIds = cartCheckout.shippingMethodIds,
        shopIds = shopIds,
        productIds =  productIds,
        categoryIds = cartCheckout.categoryIds,
        totalSavingShopVoucher = cartCheckout.totalDiscountOfShop,
        additionalProductsInfos = additionalInfos
    )
}
