/*
 * Holds a selectable review option as a string resource, resolved to text only when a Context is
 * given.
 */
package com.dalvivo.ecommerce.module.review.models

import android.content.Context
import androidx.annotation.StringRes

class SampleReviewModel(
    @StringRes var textRes: Int,
    var isSelected: Boolean
) {
    fun getText(context: Context): String {
        return context.getString(textRes)
    }
}
