package com.dalvivo.pojo.models

import android.os.Parcelable
import com.dalvivo.authentication.pojo.model.User
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One user's story: its author and the files (images, videos, bbooks) posted to it. JSON key "_id"
 * fills id.
 */
@Parcelize
data class Story(
    @SerializedName("_id")
    var id: String? = null,
    var author: User? = null,
    var file: List<Media>? = null
) : Parcelable
