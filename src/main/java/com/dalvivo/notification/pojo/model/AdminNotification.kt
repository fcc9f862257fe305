/*
 * Holds three optional identifiers for an admin notification, filled by Gson from snake_case JSON
 * keys; any absent key stays null.
 */
package com.dalvivo.notification.pojo.model

import com.google.gson.annotations.SerializedName

data class AdminNotification(
    @SerializedName("product_id")
    val productId: String? = null,
    @SerializedName("banner_id")
    val bannerId: String? = null,
    @SerializedName("user_id")
    val userId: String? = null,
)
