/*
 * Product detail list item of type TYPE_OTHER_SHOP_PRODUCT, holding a list of products that can be
 * replaced after construction.
 */
package com.dalvivo.ecommerce.module.product.detailv2.info

import com.dalvivo.ecommerce.module.product.detailv2.info.ItemProductDetailInfoType.TYPE_OTHER_SHOP_PRODUCT
import com.dalvivo.ecommerce.pojo.model.Product

class ItemOtherShopProducts(var products: List<Product>) :
    ItemProductDetail(TYPE_OTHER_SHOP_PRODUCT)
