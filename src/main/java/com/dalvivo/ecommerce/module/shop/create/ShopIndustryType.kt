/*
 * Shop industries, each tied to the string stored in the shop model.
 */
package com.dalvivo.ecommerce.module.shop.create

enum class ShopIndustryType(val typeName: String) {
    FASHION("fashions"),
    COSMETICS("cosmetics")
}
