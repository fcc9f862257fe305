/*
 * Row kinds for product lists, each carrying an integer value, 0 or 1.
 */
package com.dalvivo.ecommerce.module.home.systemcategory

enum class ItemProductByCategoryType(val value: Int) {
    TYPE_TOP_PRODUCTS(value = 0),
    TYPE_PRODUCT_NORMAL(value = 1),

}
