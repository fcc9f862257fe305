/*
 * Holds one Product, like the suggest item, but its TYPE_PRODUCT_SUGGEST_BEST_PRICE type tells the
 * two apart.
 */
package com.dalvivo.ecommerce.module.shop.explore

import com.dalvivo.ecommerce.pojo.model.Product

class ItemShopExploreProductSuggestBestPrice(
    var product: Product
) : ItemShopExplore(ItemShopExploreType.TYPE_PRODUCT_SUGGEST_BEST_PRICE)
