/*
 * Describes one media record read from JSON: its id, accessible type and id, path and full path,
 * MIME type, encoding and timestamps.
 */
package com.dalvivo.ecommerce.pojo.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is a nullable String defaulting to null; createdAt and updatedAt keep camel-case
 * keys, while the others use snake case.
 */
@Parcelize
data class MediaResponse(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("accessible_type")
    val accessibleType: String? = null,
    @SerializedName("accessible_id")
    val accessibleId: String? = null,
    @SerializedName("path")
    val path: String? = null,
    @SerializedName("full_path")
    val fullPath: String? = null,
    @SerializedName("mimetype")
    val mimeType: String? = null,
    @SerializedName("encoding")
    val encoding: String? = null,
    @SerializedName("createdAt")
    val createdAt : String? = null,
    @SerializedName("updatedAt")
    val updatedAt : String? = null

) : Parcelable
