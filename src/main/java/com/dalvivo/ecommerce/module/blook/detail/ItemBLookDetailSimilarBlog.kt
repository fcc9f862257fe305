/*
 * Holds a list of BLooks as the detail-list entry of the similar-blog type.
 */
package com.dalvivo.ecommerce.module.blook.detail

import com.dalvivo.ecommerce.pojo.model.BLook

class ItemBLookDetailSimilarBlog(var bLooks: List<BLook>) :
    ItemBLookDetail(BLookDetailItemType.ITEM_B_LOOK_DETAIL_SIMILAR_BLOG)
