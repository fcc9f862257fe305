/*
 * Base list row holding its ProductCategoryDetailType and a diff identifier.
 */
package com.dalvivo.ecommerce.module.home.systemcategory.detail

abstract class ItemProductCategoryDetail(val itemType: ProductCategoryDetailType) {
    abstract fun getDiffUtilId(): String
}
