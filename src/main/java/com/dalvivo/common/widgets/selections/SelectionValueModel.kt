package com.dalvivo.common.widgets.selections

/**
 * A row of the selection list together with whether it is the selected one.
 */
data class SelectionValueModel(
    val selectionValue: SelectionValue? = null,
    var isSelected: Boolean = false
)
