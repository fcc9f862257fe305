package com.dalvivo.ecommerce.pojo.model

import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.ecommerce.module.product.ProductModel

/**
 * False for a null receiver; true as soon as any one voucher list is non-empty.
 */
fun BestVoucher?.isNotEmpty(): Boolean {
    return this?.systemVouchers?.isNotNullOrEmpty().getDefault() || this?.freeShipVouchers?.isNotNullOrEmpty().getDefault() || this?.shopVouchers?.isNotNullOrEmpty().getDefault()
}

/**
 * Case-sensitive substring match anywhere in the path; any other path is an image.
 */
fun getTypeMedia(path: String): MediaType {
    if (path.contains("mp4") || path.contains("mov"))
        return MediaType.TYPE_VIDEO
    return MediaType.TYPE_IMAGE
}

fun Product?.getProductId() = this?.id
fun Product?.getProductName() = this?.name
fun Product?.getProductCategory() = this?.category?.name
fun Product?.getProductPrice() = this?.let { ProductModel(it).salePriceValue }
