package com.dalvivo.core.error

import android.content.Context
import com.dalvivo.R
import javax.inject.Inject

/**
 * The messages shown when a call fails without a message of the server's own. Each is read on
 * access, so it follows the current locale.
 */
class ErrorUtils @Inject constructor(private val context: Context) {

    val netWorkErrorMessage: String
        get() = context.getString(R.string.error_network)

    val serverError: String
        get() = context.getString(R.string.error_server)

    val unAuthorizedMessage: String
        get() = context.getString(R.string.error_authorization)
}
