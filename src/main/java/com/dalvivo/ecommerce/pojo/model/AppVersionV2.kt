package com.dalvivo.ecommerce.pojo.model

import com.google.gson.annotations.SerializedName

/**
 * The newest app version the server announces, and whether installing it is required.
 */
class AppVersionV2(
    @SerializedName("version")
    val version: String? = null,
    @SerializedName("is_force_update")
    val isForceUpdate: Boolean? = null,
    @SerializedName("android")
    val android: Platform? = null
) {
    /**
     * Version codes for one platform: builds in error must update, builds below min must update,
     * builds below max are offered the update.
     */
    class Platform(
        @SerializedName("error")
        val error: List<Long>? = null,
        @SerializedName("min")
        val min: Long? = null,
        @SerializedName("max")
        val max: Long? = null,
        @SerializedName("message")
        val message: Message? = null
    )

    class Message(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("content")
        val content: String? = null
    )
}
