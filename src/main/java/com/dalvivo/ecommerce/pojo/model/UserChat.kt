package com.dalvivo.ecommerce.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A participant of a chat room, as the chat server sends it.
 */
@Parcelize
class UserChat(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("userName")
    var name: String? = null,
    @SerializedName("avatar")
    var avatar: String? = null,
    @SerializedName("is_official")
    var isOfficial: Boolean? = null
) : Parcelable {
    constructor(id: String?, userName: String?) : this(id = id, name = userName)

    val userName: String?
        get() = name
}
