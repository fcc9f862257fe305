/*
 * One row per product. Unlike the section rows keyed by item type, the diff id is the product's
 * id, so each product is matched on its own.
 */
package com.dalvivo.modules.main.profile.shop.adapter

import com.dalvivo.ecommerce.pojo.model.Product

class ItemShopProfileShopProduct(
    var product: Product
) :
    ItemShopProfile(itemType = ShopProfileItemType.TYPE_SHOP_PRODUCT) {
    override fun getDiffUtilId(): String {
        return product.id.toString()
    }
}
