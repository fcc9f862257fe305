/*
 * Holds a location's id and name, keyed by the capitalised JSON names Id and Name, and serves as
 * an AddAddressRequest.AddressLocation. Because it overrides describeContents and writeToParcel,
 * that interface carries the Parcelable contract.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.dalvivo.seller.module.address.create.AddAddressRequest
import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("Id")
    override var id: String? = null,
    @SerializedName("Name")
    override var name: String? = null,
) : AddAddressRequest.AddressLocation {
    /**
     * The read order must match writeToParcel, id first and then name. Swapping the two would
     * silently exchange the strings.
     */
    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            return Location(
                parcel.readString(),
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

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }
}
