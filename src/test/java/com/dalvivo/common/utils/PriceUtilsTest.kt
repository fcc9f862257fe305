/*
 * Checks PriceUtils: full prices put a dot every three digits and end with a space and the dong
 * sign, while the short form counts thousands with K.
 */
package com.dalvivo.common.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class PriceUtilsTest {

    @Test
    fun pricesAreGroupedWithDotsAndEndWithTheDongSign() {
        assertEquals("0 ₫", PriceUtils.convertLongToPrice(0))
        assertEquals("999 ₫", PriceUtils.convertLongToPrice(999))
        assertEquals("1.250.000 ₫", PriceUtils.convertLongToPrice(1_250_000))
    }

    @Test
    fun shortPricesCountThousands() {
        assertEquals("500 ₫", PriceUtils.convertToKPrice(500))
        assertEquals("50K", PriceUtils.convertToKPrice(50_000))
        // The short form uses a comma as the decimal mark, so 1 500 gives 1,5K, and a dot to group
        // digits, so 1 250 000 gives 1.250K.
        assertEquals("1,5K", PriceUtils.convertToKPrice(1_500))
        assertEquals("1.250K", PriceUtils.convertToKPrice(1_250_000))
    }
}
