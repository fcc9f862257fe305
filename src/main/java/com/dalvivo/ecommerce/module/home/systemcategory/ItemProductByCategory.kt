/*
 * Open base for product list rows that tags each row with its ItemProductByCategoryType, so
 * subclasses can be told apart.
 */
package com.dalvivo.ecommerce.module.home.systemcategory

open class ItemProductByCategory(
    val itemType: ItemProductByCategoryType
)
