/*
 * One item of an app event's content list, with an id and a quantity.
 */
package com.dalvivo.trackings.impl

data class PixelAppEventContent(
    val id: String = "",
    val quantity: Int = 0
)
