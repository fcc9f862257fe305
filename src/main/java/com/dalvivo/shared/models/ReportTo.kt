/*
 * Carries a user's id, avatar, name, verification flag and optional account level. Gson reads it
 * from JSON, and it passes between Android components as a Parcelable. The Parcel constructor must
 * read fields in the order writeToParcel writes them.
 */
package com.dalvivo.shared.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ReportTo(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("userName")
    val userName: String? = null,
    @SerializedName("isVerified")
    val isVerified: Boolean = false,
    @SerializedName("accountLevel")
    val accountLevel: Int? = null
) : Parcelable {
    /**
     * Any nonzero int reads as verified. For the account level, a 1 is followed by the value, so
     * level 3 arrives as 1 then 3.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        // a leading 0 marks a null account level
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(avatar)
        parcel.writeString(userName)
        parcel.writeInt(if (isVerified) 1 else 0)
        // A null level writes a single 0, and any other level writes 1 then the value, so the
        // reader can tell null apart from level 0.
        if (accountLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(accountLevel)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReportTo> {
        override fun createFromParcel(parcel: Parcel): ReportTo {
            return ReportTo(parcel)
        }

        override fun newArray(size: Int): Array<ReportTo?> {
            return arrayOfNulls(size)
        }
    }
}
