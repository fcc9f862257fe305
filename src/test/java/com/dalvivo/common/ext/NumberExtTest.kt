package com.dalvivo.common.ext

import org.junit.Assert.assertEquals
import org.junit.Test

class NumberExtTest {

    @Test
    fun countsAndAmountsAreFormattedForDisplay() {
        // Short form of counts (likes, followers, sold): cut, never rounded up.
        assertEquals("999", 999.formatToString())
        assertEquals("1K", 1000.formatToString())
        assertEquals("1.5K", 1550.formatToString())
        assertEquals("999.9K", 999_999.formatToString())
        assertEquals("2.3M", 2_345_678L.formatToString())
        assertEquals("0", (null as Int?).formatToString())
        val likes: Int = 1234
        assertEquals("1.2K", formatToString(likes))

        // Whole values with "." between thousands (stock, voucher amounts, follower totals).
        assertEquals("1.500", 1500.formatIntegerToString())
        assertEquals("1.234.567", 1_234_567.formatToStringValue())
        assertEquals("0", (null as Int?).formatToThousandNumberString())

        // Missing values read as 0, false or "".
        assertEquals(0, (null as Int?).getDefault())
        assertEquals(false, (null as Boolean?).getDefault())
        assertEquals("", (null as String?).getDefault())
        assertEquals("-", (null as String?).getDefault("-"))
        assertEquals(0L, getDefault(null as Long?))
        assertEquals("0", getDefaultToString(null as Long?))
        assertEquals("4.5", 4.5f.getDefaultToString())
    }
}
