package com.dalvivo.seller.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One step of a category path found by a search: the search answers each match as the list of
 * categories from the root down to it.
 */
@Parcelize
data class CategorySearch(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("parent_id") val parentId: String? = null
) : Parcelable
