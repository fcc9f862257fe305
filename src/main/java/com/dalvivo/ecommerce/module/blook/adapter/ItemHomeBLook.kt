/*
 * Base for home list entries: each carries its item type and an id for diffing.
 */
package com.dalvivo.ecommerce.module.blook.adapter

abstract class ItemHomeBLook constructor(val itemType: HomeBLookItemType) {
    abstract val diffUtilId: String
}
