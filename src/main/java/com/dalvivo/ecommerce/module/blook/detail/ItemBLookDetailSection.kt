/*
 * Wraps one BLook as a detail-list entry of the section item type.
 */
package com.dalvivo.ecommerce.module.blook.detail

import com.dalvivo.ecommerce.pojo.model.BLook

class ItemBLookDetailSection(var bLook: BLook) : ItemBLookDetail(BLookDetailItemType.ITEM_B_LOOK_DETAIL_SECTION)
