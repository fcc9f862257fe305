/*
 * Holds the bookmark state read from the JSON key is_bookmarked, as a nullable Parcelable flag.
 */
package com.dalvivo.ecommerce.pojo.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookmarkProductResponse(
    @SerializedName("is_bookmarked")
    val isBookmarked: Boolean? = null
) : Parcelable
