package com.dalvivo.ecommerce.pojo.model

import com.google.gson.annotations.SerializedName

/**
 * The newest app version the server announces.
 */
class AppVersion(
    @SerializedName("version")
    val version: String? = null
)
