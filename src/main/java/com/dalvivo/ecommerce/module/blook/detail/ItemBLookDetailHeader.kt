/*
 * List row model for the header, holding a mutable BLook reference.
 */
package com.dalvivo.ecommerce.module.blook.detail

import com.dalvivo.ecommerce.pojo.model.BLook

class ItemBLookDetailHeader(var bLook: BLook) : ItemBLookDetail(BLookDetailItemType.ITEM_B_LOOK_DETAIL_HEADER)
