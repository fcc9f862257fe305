/*
 * Product detail list item of type TYPE_HEADER_SUGGEST_PRODUCTS, carrying no data beyond its type.
 */
package com.dalvivo.ecommerce.module.product.detailv2.info

import com.dalvivo.ecommerce.module.product.detailv2.info.ItemProductDetailInfoType.TYPE_HEADER_SUGGEST_PRODUCTS

class ItemHeaderSuggestProducts :
    ItemProductDetail(TYPE_HEADER_SUGGEST_PRODUCTS)
