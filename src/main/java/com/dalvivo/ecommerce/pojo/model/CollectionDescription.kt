/*
 * Holds a collection's description block, mapped from JSON by Gson: a title, body content, an
 * image and colour strings for the background, the title text and the description text. Every
 * field may be null.
 */
package com.dalvivo.ecommerce.pojo.model

import com.google.gson.annotations.SerializedName

data class CollectionDescription(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("content")
        val content: String? = null,
        @SerializedName("image")
        val image: String? = null,
        @SerializedName("background_color")
        val backgroundColor: String? = null,
        @SerializedName("des_text_color")
        val desTextColor: String? = null,
        @SerializedName("title_text_color")
        val titleTextColor: String? = null)
