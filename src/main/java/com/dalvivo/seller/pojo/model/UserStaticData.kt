/*
 * Holds a user's public profile and follow statistics as Gson-mapped fields and parcels them in a
 * fixed order. The parcel constructor passes values positionally to the primary constructor, so
 * its read sequence must mirror writeToParcel field for field. Adding or reordering a property
 * needs the same change in both.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dalvivo.authentication.pojo.model.NameOrganizer

data class UserStaticData(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("nameOrganizer")
    var nameOrganizer: NameOrganizer? = null,
    @SerializedName("userName")
    var userName: String? = null,
    @SerializedName("avatar")
    var avatar: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("follow_count")
    var followCount: Int = 0,
    @SerializedName("following_count")
    var followingCount: Int = 0,
    @SerializedName("feedback")
    var feedback: Double = 0.0,
    @SerializedName("is_live")
    var isLive: Boolean = false,
    @SerializedName("is_follow")
    var isFollow: Boolean = false,
    @SerializedName("isVerified")
    var isVerified: Boolean = false
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(UserStaticData::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(id)

        parcel.writeParcelable(nameOrganizer, flags)

        parcel.writeString(userName)

        parcel.writeString(avatar)

        parcel.writeString(email)

        // Counts, the Double feedback and the three flags follow the strings in exactly the order
        // the parcel constructor reads them.
        parcel.writeInt(followCount)
        parcel.writeInt(followingCount)
        parcel.writeDouble(feedback)
        parcel.writeInt(if (isLive) 1 else 0)
        parcel.writeInt(if (isFollow) 1 else 0)
        parcel.writeInt(if (isVerified) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserStaticData> {
        override fun createFromParcel(parcel: Parcel): UserStaticData {
            return UserStaticData(parcel)
        }

        override fun newArray(size: Int): Array<UserStaticData?> {
            return arrayOfNulls(size)
        }
    }
}
