package com.dalvivo.seller.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A reason a seller can give when reporting a buyer's feedback.
 */
@Parcelize
data class ReasonReport(
    @SerializedName("code") val code: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("content") var content: String? = null,
    // true for the reason whose text the seller types in.
    @SerializedName("isInputContent") var isInputContent: Boolean? = false
) : Parcelable
