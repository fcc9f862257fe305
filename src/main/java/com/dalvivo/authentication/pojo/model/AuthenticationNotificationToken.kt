package com.dalvivo.authentication.pojo.model

import com.google.gson.annotations.SerializedName

/**
 * The push token record the server keeps for this device: the keys are the ones the app sends
 * ("token", "deviceId").
 */
data class AuthenticationNotificationToken(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("token") val token: String? = null,
    @SerializedName("deviceId") val deviceId: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("updatedAt") val updatedAt: String? = null
)
