package com.dalvivo.seller.pojo.model

import android.os.Parcelable
import com.dalvivo.authentication.pojo.model.User
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A comment sent into a live stream: who sent it and its text.
 */
@Parcelize
data class Message(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("user") val user: User? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null
) : Parcelable
