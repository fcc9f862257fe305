/*
 * Base for home entries: each fixes its kind and supplies a comparison id.
 */
package com.dalvivo.ecommerce.module.home

abstract class ItemHomeCommerce(val itemType: HomeCommerceItemType) {
    abstract fun getDiffUtilId(): String;
}
