package com.torvefen.valuepicker.model

/**
 * A plain picker value. Two items are equal when both id and value are.
 */
data class PickerItem(
    val id: Int,
    override val value: String
) : Item
