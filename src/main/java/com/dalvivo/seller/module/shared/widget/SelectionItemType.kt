/*
 * Five item kinds, each paired with a fixed integer value.
 */
package com.dalvivo.seller.module.shared.widget

enum class SelectionItemType(val value: Int) {
    TYPE_SELECTION(0),
    TYPE_SELECTION_NEXT(1),
    TYPE_SELECTION_EDIT(2),
    TYPE_ADD_CATEGORY(3),
    TYPE_STOP_ADD_CATEGORY(4)
}
