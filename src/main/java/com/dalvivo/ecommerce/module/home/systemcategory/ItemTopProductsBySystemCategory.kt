/*
 * Product list row of type TYPE_TOP_PRODUCTS that carries a whole list of products.
 */
package com.dalvivo.ecommerce.module.home.systemcategory

import com.dalvivo.ecommerce.pojo.model.Product

class ItemTopProductsBySystemCategory(
    var products: List<Product>,
): ItemProductByCategory(ItemProductByCategoryType.TYPE_TOP_PRODUCTS)
