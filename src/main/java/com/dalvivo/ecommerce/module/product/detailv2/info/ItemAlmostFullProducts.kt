/*
 * Product detail list item of type TYPE_ALMOST_PRODUCT holding a list of products that can be
 * reassigned.
 */
package com.dalvivo.ecommerce.module.product.detailv2.info

import com.dalvivo.ecommerce.module.product.detailv2.info.ItemProductDetailInfoType.TYPE_ALMOST_PRODUCT
import com.dalvivo.ecommerce.pojo.model.Product

class ItemAlmostFullProducts(var products: List<Product>) :
    ItemProductDetail(TYPE_ALMOST_PRODUCT)
