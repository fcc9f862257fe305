/*
 * Forwards string lookups, plain or with format arguments, to the held Context's resources by
 * resource id.
 */
package com.dalvivo.core.utils

import android.content.Context
import androidx.annotation.StringRes

class AppResources(val context: Context) {
    fun getString(@StringRes id: Int): String {
        return context.getString(id)
    }

    fun getString(@StringRes id: Int, vararg args: Any): String {
        return context.getString(id, *args)
    }
}
