/*
 * Blog list entry holding BLooks; its diffUtilId is the type value "3".
 */
package com.dalvivo.ecommerce.module.blook.adapter

import com.dalvivo.ecommerce.pojo.model.BLook

class ItemHomeBlog (var bLooks: List<BLook>) : ItemHomeBLook(HomeBLookItemType.ITEM_BLOG) {
    override val diffUtilId: String
        get() = itemType.value.toString()
}
