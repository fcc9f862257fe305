/*
 * Row kinds of the promotion list, each with an Int code.
 */
package com.dalvivo.ecommerce.module.promotion.system

enum class ItemPromotionSystemType(val value: Int) {
    TYPE_VOUCHER(0),
    TYPE_BANNER(1)
}
