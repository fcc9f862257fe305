/*
 * Holds the Currency enum, whose only value is VND.
 */
package com.dalvivo.common.utils

object CurrencyUtils {
    enum class Currency {
        VND
    }
}
