/*
 * Explore item holding one non-null Product and always typed TYPE_PRODUCT_SUGGEST.
 */
package com.dalvivo.ecommerce.module.shop.explore

import com.dalvivo.ecommerce.pojo.model.Product

class ItemShopExploreProductSuggest(
    var product: Product
) : ItemShopExplore(ItemShopExploreType.TYPE_PRODUCT_SUGGEST)
