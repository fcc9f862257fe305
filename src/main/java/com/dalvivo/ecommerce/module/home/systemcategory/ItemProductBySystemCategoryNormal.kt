/*
 * Product list row of type TYPE_PRODUCT_NORMAL that carries a single mutable Product.
 */
package com.dalvivo.ecommerce.module.home.systemcategory

import com.dalvivo.ecommerce.pojo.model.Product

class ItemProductBySystemCategoryNormal(
    var product: Product,
    ): ItemProductByCategory(ItemProductByCategoryType.TYPE_PRODUCT_NORMAL)
