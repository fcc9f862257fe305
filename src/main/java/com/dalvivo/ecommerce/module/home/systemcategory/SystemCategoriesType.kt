/*
 * Row kinds for SystemCategoriesAdapter, each carrying its RecyclerView view-type int.
 */
package com.dalvivo.ecommerce.module.home.systemcategory

enum class SystemCategoriesType(val value: Int) {
    ITEM_LOADING(0),
    ITEM_CATEGORY(1),
    ITEM_FILTER(2),
    ITEM_HEADER_PRODUCT(3),
    ITEM_PRODUCT(4)
}
