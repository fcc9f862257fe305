package com.dalvivo.ecommerce.pojo.model

import com.google.gson.annotations.SerializedName

/**
 * The newest app version the server announces, and whether installing it is required.
 */
class AppVersionV2(
    @SerializedName("version")
    val version: String? = null,
    @SerializedName("is_force_update")
    val isForceUpdate: Boolean? = null
)
