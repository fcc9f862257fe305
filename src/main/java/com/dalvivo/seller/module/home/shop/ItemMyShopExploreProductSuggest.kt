/*
 * Wraps a single non-null Product as an entry tagged TYPE_PRODUCT_SUGGEST; the product is a var
 * and can be replaced later.
 */
package com.dalvivo.seller.module.home.shop

import com.dalvivo.seller.module.home.shop.ItemMyShopExploreType.TYPE_PRODUCT_SUGGEST
import com.dalvivo.seller.pojo.model.Product

class ItemMyShopExploreProductSuggest(var product: Product) : ItemMyShopExplore(TYPE_PRODUCT_SUGGEST)
