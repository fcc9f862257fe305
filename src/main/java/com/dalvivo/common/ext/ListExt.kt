/*
 * Joins string lists and checks lists that may be null; each @JvmName top-level function forwards
 * to its extension twin.
 */
package com.dalvivo.common.ext

fun List<String>?.toStringValue(): String {
    val builder = StringBuilder()
    // Null or empty lists give "". No separator follows the last item, so ["a","b"] gives "a,b".
    this?.forEachIndexed { i, v ->
        builder.append(v)
        if (i != this.lastIndex) {
            builder.append(",")
        }
    }

    return builder.toString()
}

fun List<String>?.toStringValueTypeDashes(): String {
    val builder = StringBuilder()
    this?.forEachIndexed { i, v ->
        builder.append(v)
        if (i != this.lastIndex) {
            builder.append(" - ")
        }
    }

    return builder.toString()
}

/**
 * Checks membership both ways and ignores order and counts, so [a,a,b] and [b,a] match.
 */
fun <T> List<T>.isContainsAll(values: List<T>) = this.containsAll(values) && values.containsAll(this)

fun <T> List<T>?.isNotNullOrEmpty(): Boolean = !(this ?: emptyList()).isNullOrEmpty()

@JvmName("toStringValueOf")
fun toStringValue(values: List<String>?): String = values.toStringValue()

@JvmName("isNotNullOrEmptyOf")
fun <T> isNotNullOrEmpty(values: List<T>?): Boolean = values.isNotNullOrEmpty()
