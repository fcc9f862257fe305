/*
 * Picks one of two values by a Boolean receiver, like a ternary expression.
 */
package com.dalvivo.modules.shared.utils

fun <T> Boolean.triadOperator(firstElement: T, secondElement: T): T {
    return if (this) {
        firstElement
    } else {
        secondElement
    }
}
