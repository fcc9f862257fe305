package com.dalvivo.ecommerce.module.home.systemcategory.detail

/**
 * value drives both getItemViewType and getDiffUtilId, so each entry needs a distinct value.
 */
enum class ProductCategoryDetailType(val value: Int) {
    ITEM_LOADING(0),
    TOP_PRODUCT(1),
    ITEM_FILTER(2),
    ITEM_PRODUCT(3)
}
