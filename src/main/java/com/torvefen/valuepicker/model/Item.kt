package com.torvefen.valuepicker.model

/**
 * One value of a picker; value is the text the picker shows for it.
 */
interface Item {

    val value: String
}
