package com.dalvivo.pojo.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Data Model of body shape
 */
@Parcelize
data class BodyShape(
    @SerializedName("_id")
    var id: String? = null,
    var image: String? = null,
    var icon: Icon? = null,
    var bodyTypeName: String? = null,
    var description: String? = null,
    var isActive: Boolean = true
) : Parcelable {

    /**
     * Data Model of icon body shape
     */
    @Parcelize
    data class Icon(
        var iconSelected: String? = null,
        var iconUnSelected: String? = null
    ) : Parcelable
}
