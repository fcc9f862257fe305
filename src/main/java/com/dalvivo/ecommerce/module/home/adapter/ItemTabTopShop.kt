/*
 * Top-shop tab item: tagged TOP_SHOP and holding a replaceable shop list.
 */
package com.dalvivo.ecommerce.module.home.adapter

import com.dalvivo.ecommerce.pojo.model.Shop

class ItemTabTopShop(
    var topShop: List<Shop>
) : ItemTabTopProductAndShop(ItemTabPageTopProductAndShopType.TOP_SHOP)
