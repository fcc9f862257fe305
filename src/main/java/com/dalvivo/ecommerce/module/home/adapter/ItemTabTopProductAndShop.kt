/*
 * Base wrapper for tab rows, recording which tab type each one represents.
 */
package com.dalvivo.ecommerce.module.home.adapter

open class ItemTabTopProductAndShop(
    val tabType: ItemTabPageTopProductAndShopType
)
