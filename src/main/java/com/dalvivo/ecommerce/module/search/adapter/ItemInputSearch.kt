/*
 * Base for input-screen rows: each row carries one InputSearchItemType and a diff id.
 */
package com.dalvivo.ecommerce.module.search.adapter

abstract class ItemInputSearch(val itemType: InputSearchItemType) {
    abstract fun getDiffUtilId(): String
}
