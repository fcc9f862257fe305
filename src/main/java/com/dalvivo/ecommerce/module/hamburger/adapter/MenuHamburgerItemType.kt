package com.dalvivo.ecommerce.module.hamburger.adapter

/**
 * Each value is both a RecyclerView view type and a diff id, so values must stay distinct.
 */
enum class MenuHamburgerItemType(val value: Int) {
    ITEM_CATEGORY(0), ITEM_PROMOTION(1)
}
