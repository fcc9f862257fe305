/*
 * Builds random strings from letters and digits; a length of zero or less yields an empty string.
 */
package com.dalvivo.common.utils

object StringUtils {
    fun randomToString(stringLength: Int): String {
        val charSet = ('A'..'Z') + ('a'..'z') + ('0'..'9')
        return (1..stringLength)
            .map { charSet.random() }
            .joinToString("")
    }
}
