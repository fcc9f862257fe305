/*
 * Describes a user profile read from JSON by Gson, with every field nullable and a nested
 * organizer name. Parcelize generates the parceling for both classes.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class User(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("nameOrganizer")
    val nameOrganizer: NameOrganizer? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("userName")
    val userName: String? = null,
    @SerializedName("followCount")
    val followedCount: Int? = null,
    @SerializedName("followingCount")
    val followingCount: Int? = null
) : Parcelable {

    /**
     * Holds a user name and its unsigned form, read from the key unsigneduserName.
     */
    @Parcelize
    class NameOrganizer(
        @SerializedName("userName")
        var userName: String? = null,
        @SerializedName("unsigneduserName")
        var unsignedUserName: String? = null
    ) : Parcelable
}
