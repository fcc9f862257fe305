/*
 * Tab row wrapper holding the top-products list, tagged with the TOP_PRODUCT type.
 */
package com.dalvivo.ecommerce.module.home.adapter

import com.dalvivo.ecommerce.pojo.model.Product

class ItemTabTopProduct(
    var topProduct: List<Product>
) : ItemTabTopProductAndShop(ItemTabPageTopProductAndShopType.TOP_PRODUCT)
