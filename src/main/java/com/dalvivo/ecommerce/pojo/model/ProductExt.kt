package com.dalvivo.ecommerce.pojo.model

/**
 * Property forms of the Product? getters, for callers that read them as fields.
 */
val Product?.productId get() = getProductId()
val Product?.productName get() = getProductName()
val Product?.productCategory get() = getProductCategory()
val Product?.productPrice get() = getProductPrice()
