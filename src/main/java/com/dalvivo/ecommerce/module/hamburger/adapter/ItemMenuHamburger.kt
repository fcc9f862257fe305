/*
 * Base for menu rows, each carrying its view type and an id for diffing.
 */
package com.dalvivo.ecommerce.module.hamburger.adapter

abstract class ItemMenuHamburger(val itemType: MenuHamburgerItemType) {
    abstract val diffUtilId: String
}
