/*
 * Product detail list item of type TYPE_PRODUCT_SUGGEST_BEST_PRICE, wrapping a single product that
 * can be reassigned after construction.
 */
package com.dalvivo.ecommerce.module.product.detailv2.info

import com.dalvivo.ecommerce.module.product.detailv2.info.ItemProductDetailInfoType.TYPE_PRODUCT_SUGGEST_BEST_PRICE
import com.dalvivo.ecommerce.pojo.model.Product

class ItemProductSuggestBestPrice(var product: Product) :
    ItemProductDetail(TYPE_PRODUCT_SUGGEST_BEST_PRICE)
