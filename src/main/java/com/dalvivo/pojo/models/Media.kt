/*
 * Holds one media item with nullable fields, reading the id from "_id"; @Parcelize generates the
 * Parcelable code.
 */
package com.dalvivo.pojo.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * products defaults to an empty list, not null.
 */
@Parcelize
data class Media(
    @SerializedName("_id")
    var id: String? = null,
    var url: String? = null,
    var mimeType: String? = null,
    var createdAt: String? = null,
    var thumbnail: String? = null,
    var dimensions: Dimensions? = null,
    var products: List<MediaProduct> = listOf(),
    var color: String? = null,
) : Parcelable
