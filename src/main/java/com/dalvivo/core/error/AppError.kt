package com.dalvivo.core.error

import com.google.gson.annotations.SerializedName

/**
 * A failed call as the app shows it. The servers answer an error with a body such as
 * {"success":false,"code":400,"message":"Email already registered","data":null}; code and message
 * come from there. ErrorHandler fills errorCode and errorMessage for failures without such a body.
 */
open class AppError {
    @SerializedName("success")
    val success: Boolean? = null

    @SerializedName("code")
    val code: Int? = null

    @SerializedName("message")
    val message: String? = null

    var errorCode: Int? = null

    var errorMessage: String? = null

    /**
     * The server's message when it sent one, otherwise the app's own text for the failure.
     */
    fun provideErrorMessage(): String =
        message?.takeIf { it.isNotBlank() } ?: errorMessage.orEmpty()

    /**
     * The code of the body, else the HTTP status, else 0 (no HTTP answer, e.g. no network).
     */
    fun provideErrorCode(): Int = code ?: errorCode ?: 0
}
