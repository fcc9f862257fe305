/*
 * Holds Gson-mapped lists of cover image strings for the web and the app. Both lists are empty by
 * default.
 */
package com.dalvivo.ecommerce.pojo.model

import com.google.gson.annotations.SerializedName

data class CoverImage(
        @SerializedName("images_web")
        val imagesWeb: List<String> = emptyList(),
        @SerializedName("images_app")
        val imagesApp: List<String> = emptyList())
