/*
 * Loading placeholder entry; its diffUtilId is always "0", the type value.
 */
package com.dalvivo.ecommerce.module.blook.adapter

class ItemHomeBLookLoading : ItemHomeBLook(HomeBLookItemType.ITEM_LOADING) {
    override val diffUtilId: String
        get() = itemType.value.toString()
}
