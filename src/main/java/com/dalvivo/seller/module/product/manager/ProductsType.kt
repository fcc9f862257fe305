/*
 * Maps product tab positions to the status strings used for filtering, and maps those strings back
 * to positions.
 */
package com.dalvivo.seller.module.product.manager

enum class ProductsType(value: Int) {
    TAB_ALL(0),
    TAB_LIVE(1),
    TAB_SOLD_OUT(2),
    TAB_DELISTED(3),
    TAB_DRAFT(4),
    TAB_SUSPENDED(5)
    ;

    val value: Int = value
        get() = field

    companion object {
        /**
         * Any value not listed here, including TAB_DELISTED's 3, gives "HIDE".
         */
        fun getTypeStringByValue(value: Int): String {
            return when(value) {
                TAB_ALL.value -> "ALL"
                TAB_LIVE.value -> "STOCKING"
                TAB_SOLD_OUT.value -> "OUT_OF_STOCK"
                TAB_DRAFT.value -> "DRAFT"
                TAB_SUSPENDED.value -> "REJECTED"
                else -> "HIDE"
            }
        }

        /**
         * Any unknown string, including "HIDE", gives TAB_DELISTED, so every value from 0 to 5
         * round-trips through both functions.
         */
        fun getValueByString(stringValue: String): Int {
            return when(stringValue) {
                "ALL" -> TAB_ALL.value
                "STOCKING" -> TAB_LIVE.value
                "OUT_OF_STOCK" -> TAB_SOLD_OUT.value
                "DRAFT" -> TAB_DRAFT.value
                "REJECTED" -> TAB_SUSPENDED.value
                else -> TAB_DELISTED.value
            }
        }
    }
}
