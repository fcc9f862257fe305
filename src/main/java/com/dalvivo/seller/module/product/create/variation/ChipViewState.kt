/*
 * Three display states for a chip: add, unselected or selected.
 */
package com.dalvivo.seller.module.product.create.variation

enum class ChipViewState {
    STATE_ADD,
    STATE_UNSELECT,
    STATE_SELECTED
}
