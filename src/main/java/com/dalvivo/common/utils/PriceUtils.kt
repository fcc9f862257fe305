package com.dalvivo.common.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object PriceUtils {

    private const val CURRENCY_SYMBOL = "₫"

    /**
     * Thousands grouped with "." whatever the device locale, e.g. 1250000 gives "1.250.000".
     */
    private fun groupThousands(value: Long): String =
        DecimalFormat("#,###", DecimalFormatSymbols(Locale.US)).format(value).replace(",", ".")

    /**
     * A price in dong, grouped with "." and followed by a space and "₫": 1250000 gives
     * "1.250.000 ₫", 0 gives "0 ₫".
     */
    fun convertLongToPrice(price: Long): String = "${groupThousands(price)} $CURRENCY_SYMBOL"

    /**
     * A short price in thousands with a "K": 50000 gives "50K", 1500 gives "1,5K", 1250000 gives
     * "1.250K". Amounts under 1000 are written in full, e.g. 500 gives "500 ₫".
     */
    fun convertToKPrice(price: Long): String {
        if (price in 0 until 1000) return convertLongToPrice(price)
        val symbols = DecimalFormatSymbols(Locale.US).apply {
            groupingSeparator = '.'
            decimalSeparator = ','
        }
        return DecimalFormat("#,###.#", symbols).format(price / 1000.0) + "K"
    }
}
