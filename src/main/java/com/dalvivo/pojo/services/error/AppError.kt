package com.dalvivo.pojo.services.error

import com.google.gson.annotations.SerializedName

/**
 * The community server answers a failure with {"success":false,"code":400,"message":"…","data":null};
 * Gson fills code and message from there.
 */
open class AppError : BaseError() {
    @SerializedName("success")
    val success: Boolean? = null

    @SerializedName("code")
    val code: Int? = null

    @SerializedName("message")
    val message: String? = null

    /**
     * The code of the body, else the one of errorInfo, else 0.
     */
    override fun provideErrorCode(): Int = code ?: errorInfo?.code ?: 0

    /**
     * The server's message when it sent one, otherwise the app's own text for the failure.
     */
    override fun provideErrorMessage(): String =
        message?.takeIf { it.isNotBlank() } ?: errorInfo?.message.orEmpty()
}
