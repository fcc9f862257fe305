package com.dalvivo.seller.pojo.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An uploaded image or video as the upload calls answer it: where it is kept (url, path) and its
 * MIME type.
 */
@Parcelize
data class MediaResponse(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("path")
    val path: String? = null,
    @SerializedName("full_path")
    val fullPath: String? = null,
    @SerializedName("mimetype")
    val mimeType: String? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null
) : Parcelable
