@file:JvmName("TypedArrayUtils")

package com.torvefen.valuepicker.utils

import android.content.res.TypedArray

// A missing color attribute gives the given default
internal fun TypedArray.getColor(id: Int, integer: Int?): Int? {
    // Gives null only when the attribute is unset and the default is null.
    return if (hasValue(id)) getColor(id, 0) else integer
}
