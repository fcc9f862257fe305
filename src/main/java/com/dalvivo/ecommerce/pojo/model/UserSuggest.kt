/*
 * Pairs a suggestion id and avatar with an optional User, read from JSON and sent through Parcels.
 * It is a plain class rather than a data class, so equality is by reference. The User is written
 * as 0 when absent, or as 1 followed by its own parcel data. createFromParcel reads it back
 * through the creator obtained from parcelableCreator.
 */
package com.dalvivo.ecommerce.pojo.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class UserSuggest(
        @SerializedName("_id")
        val id: String? = null,
        @SerializedName("avatar")
        val avatar: String? = null,
        @SerializedName("user")
        val user: User? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(avatar)
        user.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<UserSuggest> {
        override fun createFromParcel(parcel: Parcel): UserSuggest {
            return UserSuggest(
                    id = parcel.readString(),
                    avatar = parcel.readString(),
                    user = if (parcel.readInt() == 0) null else parcelableCreator<User>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<UserSuggest?> {
            return arrayOfNulls(size)
        }
    }
}
