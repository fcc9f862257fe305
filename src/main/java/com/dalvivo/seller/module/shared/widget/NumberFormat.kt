package com.dalvivo.seller.module.shared.widget

/**
 * Function form of Int.formatIntegerToString (NumberEditText.kt): 1500 gives "1.500", as the
 * number fields show it.
 */
fun formatIntegerToString(value: Int): String = value.formatIntegerToString()
