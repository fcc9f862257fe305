package com.dalvivo.common.widgets.selections

import androidx.annotation.DrawableRes

/**
 * One row of a selection list: its text, an optional icon and an optional second line.
 */
data class SelectionValue(
    val value: String? = null,
    @DrawableRes val iconRes: Int? = null,
    val description: String? = null
)
