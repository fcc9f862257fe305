package com.dalvivo.common.utils

object NumberUtils {

    /**
     * A whole percentage with its sign: 12 gives "12%".
     */
    fun convertLongToPercent(value: Long): String = "$value%"
}
