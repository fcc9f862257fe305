/*
 * Lists the banner kinds, each paired with the classify string that the JSON carries for it.
 */
package com.dalvivo.ecommerce.pojo.model

enum class BannerClassifyType(val value: String) {
    TYPE_LINK("link"),
    TYPE_REFERRAL("referral"),
    TYPE_PRODUCT("product"),
    TYPE_VOUCHER("voucher"),
    TYPE_TOP_SHOP("top_shop"),
    TYPE_SHOP_LIST("shop_list"),
    TYPE_SHOP_VIEW("shop_view"),
    TYPE_CATEGORY_VIEW("category_view"),
    TYPE_BEST_SELL("best_sell"),
    TYPE_NONE("none")
}
