/*
 * Integer view types for the two tab rows, used by getItemViewType.
 */
package com.dalvivo.ecommerce.module.home.adapter

enum class ItemTabPageTopProductAndShopType(val value: Int) {
    TOP_PRODUCT(0),
    TOP_SHOP(1)
}
