package com.dalvivo.ecommerce.module.blook.detail

/**
 * ItemBLookDetail
 */
abstract class ItemBLookDetail(val itemType: BLookDetailItemType)
