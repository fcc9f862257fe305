package com.dalvivo.common.ext

/**
 * Both arguments are evaluated before the choice, including the unused one.
 */
fun <T> Boolean.triadOperator(firstElement: T, secondElement: T): T {
    return if (this) firstElement else secondElement
}

/**
 * triadOperator(condition, a, b) is condition.triadOperator(a, b). Callers name the two values
 * ifTrue/ifFalse or trueValue/falseValue; each second name defaults to the first.
 */
@Suppress("UNCHECKED_CAST")
fun <T> triadOperator(
    condition: Boolean,
    ifTrue: T? = null,
    ifFalse: T? = null,
    trueValue: T? = ifTrue,
    falseValue: T? = ifFalse
): T = condition.triadOperator(trueValue, falseValue) as T
