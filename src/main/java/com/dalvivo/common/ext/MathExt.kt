package com.dalvivo.common.ext

/**
 * Both arguments are evaluated before the choice, including the unused one.
 */
fun <T> Boolean.triadOperator(firstElement: T, secondElement: T): T {
    return if (this) firstElement else secondElement
}
