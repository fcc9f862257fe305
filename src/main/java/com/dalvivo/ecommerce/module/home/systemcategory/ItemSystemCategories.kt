/*
 * Base for system category list rows. Each row carries its SystemCategoriesType and must supply a
 * string id for diffing.
 */
package com.dalvivo.ecommerce.module.home.systemcategory

abstract class ItemSystemCategories(
    val itemType: SystemCategoriesType
){
    abstract fun getDiffUtilId(): String
}
