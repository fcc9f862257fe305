/*
 * Lists the filter kinds and maps each one to a string resource for its label. The when is
 * exhaustive, so each new constant needs its own resource branch.
 */
package com.dalvivo.ecommerce.module.home.systemcategory

import com.dalvivo.ecommerce.R

enum class FilterType {
    RESET,
    LOCATION,
    PRICE,
    SIZE,
    GENDER,
    STYLE;

    val filterName: Int
        get() = when (this) {
            RESET -> R.string.reset
            LOCATION -> R.string.location
            PRICE -> R.string.price
            SIZE -> R.string.size
            GENDER -> R.string.gender
            STYLE -> R.string.style
        }
}
