/*
 * Describes a named location with identifiers stored under Gson field names, and writes and
 * rebuilds it through an Android Parcel. writeToParcel and Creator.createFromParcel must keep the
 * same field order: id, name, flagged idVtp, then idGhn.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("Id")
    override var id: String? = null,
    @SerializedName("Name")
    override var name: String? = null,
    @SerializedName("id_vtp")
    var idVtp: Int? = null,
    @SerializedName("id_ghn")
    var idGhn: String? = null,

    ) : AddAddressRequest.AddressLocation {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = Creator()
    }

    class Creator : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            // Reads back in write order. The first readInt is the presence flag, so for idVtp = 7
            // the parcel holds 1 then 7. A null idVtp leaves only a 0 and no value.
            return Location(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        // A nullable Int is written as a presence flag followed by its value
        val idVtp = idVtp
        if (idVtp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(idVtp)
        }
        dest.writeString(idGhn)
    }

}
