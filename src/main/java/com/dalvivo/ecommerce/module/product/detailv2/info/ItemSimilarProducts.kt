/*
 * Product detail list item of type TYPE_SIMILAR_PRODUCTS holding a list of products that can be
 * reassigned.
 */
package com.dalvivo.ecommerce.module.product.detailv2.info

import com.dalvivo.ecommerce.module.product.detailv2.info.ItemProductDetailInfoType.TYPE_SIMILAR_PRODUCTS
import com.dalvivo.ecommerce.pojo.model.Product

class ItemSimilarProducts(var products: List<Product>) :
    ItemProductDetail(TYPE_SIMILAR_PRODUCTS)
