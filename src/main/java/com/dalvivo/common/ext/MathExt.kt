/*
 * Picks one of two values by a Boolean; both values are evaluated before the choice is made.
 */
package com.dalvivo.common.ext

fun <T> Boolean.triadOperator(firstElement: T, secondElement: T): T {
    return if (this) firstElement else secondElement
}

/**
 * triadOperator(condition, a, b) is condition.triadOperator(a, b).
 */
@Suppress("UNCHECKED_CAST")
@JvmName("triadOperatorOf")
fun <T> triadOperator(
    condition: Boolean,
    ifTrue: T?,
    ifFalse: T?
): T = condition.triadOperator(ifTrue, ifFalse) as T
