/*
 * Base for search-result rows, each tagged with one ItemSearchProductType and a diff id.
 */
package com.dalvivo.ecommerce.module.search.adapter

abstract class ItemSearchProduct(val itemType: ItemSearchProductType) {
    abstract fun getDiffUtilId(): String
}
