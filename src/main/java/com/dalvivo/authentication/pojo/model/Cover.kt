package com.dalvivo.authentication.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A profile cover image and where it is framed: the offsets are the percentages sent with the
 * image (x_percent_offset, y_percent_offset).
 */
@Parcelize
data class Cover(
    @SerializedName("_id") var id: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("x_percent_offset") var xPercentOffset: Float? = null,
    @SerializedName("y_percent_offset") var yPercentOffset: Float? = null
) : Parcelable
