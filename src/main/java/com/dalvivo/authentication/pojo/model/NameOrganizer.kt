/*
 * Carries a user name and its unsigned form, filled by Gson from JSON and passed between
 * components as a Parcel.
 */
package com.dalvivo.authentication.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class NameOrganizer(
    @SerializedName("userName") var userName: String? = null,
    @SerializedName("unsigneduserName") var unsignedUserName: String? = null,
) : Parcelable {

    /**
     * Both strings may be null and are written in this order. createFromParcel reads them back in
     * the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        parcel.writeString(unsignedUserName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NameOrganizer> {
        override fun createFromParcel(parcel: Parcel): NameOrganizer {
            return NameOrganizer(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NameOrganizer?> {
            return arrayOfNulls(size)
        }
    }

}
