@file:JvmName("TypedArrayUtils")

package com.torvefen.valuepicker.utils

import android.content.res.TypedArray

// -1 marks a missing color attribute; the given default is used then
internal fun TypedArray.getColor(id: Int, integer: Int?): Int? {
    // Gives null only when the attribute is unset and the default is null.
    return getColor(id, -1).takeIf { it != -1 } ?: integer
}
