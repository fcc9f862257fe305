/*
 * Product detail list item of type TYPE_PRODUCT_DETAIL_INFO wrapping one product that can be
 * reassigned.
 */
package com.dalvivo.ecommerce.module.product.detailv2.info

import com.dalvivo.ecommerce.module.product.detailv2.info.ItemProductDetailInfoType.TYPE_PRODUCT_DETAIL_INFO
import com.dalvivo.ecommerce.pojo.model.Product

class ItemProductDetailInfo(var product: Product) : ItemProductDetail(TYPE_PRODUCT_DETAIL_INFO)
