/*
 * Banner list entry whose diffUtilId is its type value, "1", shared by every banner entry.
 */
package com.dalvivo.ecommerce.module.blook.adapter

import com.dalvivo.ecommerce.pojo.model.BLook

class ItemHomeBLookBanner (var bLookBanner: List<BLook>) : ItemHomeBLook(HomeBLookItemType.ITEM_B_LOOK_BANNER) {
    override val diffUtilId: String
        get() = itemType.value.toString()
}
