/*
 * Resolves localized error messages from string resources through the injected context.
 */
package com.dalvivo.modules.shared.utils

import android.content.Context
import com.dalvivo.R
import javax.inject.Inject

class SystemUtils @Inject constructor(val context: Context) {
    /**
     * These are getters rather than stored values, so each read fetches the string for the current
     * configuration.
     */
    val netWorkErrorMessage: String
            get() = context.getString(R.string.error_network)
    public val serverError: String
        get() = context.getString(R.string.error_server)
    val unAuthorizedMessage: String
        get() = context.getString(R.string.error_authorization)

    fun getErrorMessage(provideErrorCode: Int): String? {
        return context.getString(R.string.error_code)
    }
}
