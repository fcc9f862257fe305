package com.dalvivo.authentication.pojo.response

import com.google.gson.annotations.SerializedName

/**
 * The server's envelope: {"success", "message", "data"}, and "code" when a call fails.
 */
open class BaseResponse<T>(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("data")
    val data: T? = null
)
