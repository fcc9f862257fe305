/*
 * Lists the social and sales channels a shop can choose, each tied to a string resource for its
 * label.
 */
package com.dalvivo.ecommerce.module.shop.create

import com.dalvivo.ecommerce.R

enum class SocialShop(val nameRes: Int) {
    FACEBOOK (R.string.facebook),
    SHOPEE (R.string.shopee),
    TIKI(R.string.tiki),
    INSTAGRAM(R.string.instagram),
    LAZADA (R.string.lazada),
    WEBSITE(R.string.website),
    OTHER (R.string.other_channels),
    NOT_HAVE(R.string.not_yet2)
}
