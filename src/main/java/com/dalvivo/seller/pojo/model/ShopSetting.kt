/*
 * A plain holder for a shop's type code and pause flag, both optional.
 */
package com.dalvivo.seller.pojo.model

class ShopSetting(
    val shopType: Int? = null,
    val pauseMode: Boolean? = null,
)
