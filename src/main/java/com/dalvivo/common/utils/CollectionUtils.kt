package com.dalvivo.common.utils

/**
 * The elements of this list that are T, e.g. a map value read as Any?; anything that is not a
 * list gives an empty list.
 */
inline fun <reified T> Any?.checkCastList(): List<T> =
    (this as? List<*>)?.filterIsInstance<T>() ?: emptyList()

/**
 * Like mapOf, but pairs with a null value are left out.
 */
fun <K, V : Any> mapOfNotNull(vararg pairs: Pair<K, V?>): Map<K, V> =
    pairs.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
