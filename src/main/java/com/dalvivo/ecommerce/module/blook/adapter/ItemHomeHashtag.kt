/*
 * Hashtag row entry holding HashTagDetail items; its diffUtilId is "2", taken from the type value,
 * so it does not change with the hashtags it holds.
 */
package com.dalvivo.ecommerce.module.blook.adapter

import com.dalvivo.ecommerce.pojo.model.HashTagDetail

class ItemHomeHashtag (
    var hashtags: List<HashTagDetail>
) : ItemHomeBLook(HomeBLookItemType.ITEM_HASHTAG) {
    override val diffUtilId: String
        get() = itemType.value.toString()

}
