package com.dalvivo.ecommerce.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalvivo.authentication.pojo.model.User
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
    var isOfficial: Boolean? = null,
    @SerializedName("is_muted")
    var isMuted: Boolean? = null,
    @SerializedName("customTitle")
    var customTitle: String? = null
) : Parcelable {
    constructor(id: String?, userName: String?) : this(id = id, name = userName)

    val userName: String?
        get() = name

    /**
     * customTitle as its enum; null when missing or not one of the known titles.
     */
    val customTitle_2: User.CustomTitle?
        get() = User.CustomTitle.values().firstOrNull { it.value == customTitle }
}
