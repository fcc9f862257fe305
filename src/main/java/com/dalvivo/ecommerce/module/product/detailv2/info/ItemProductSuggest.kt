/*
 * Product detail list item of type TYPE_PRODUCT_SUGGEST, wrapping a single product that can be
 * reassigned.
 */
package com.dalvivo.ecommerce.module.product.detailv2.info

import com.dalvivo.ecommerce.module.product.detailv2.info.ItemProductDetailInfoType.TYPE_PRODUCT_SUGGEST
import com.dalvivo.ecommerce.pojo.model.Product

class ItemProductSuggest(var product: Product) :
    ItemProductDetail(TYPE_PRODUCT_SUGGEST)
