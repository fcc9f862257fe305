/*
 * Carries a shop address's ids and street, mapped to snake_case JSON keys for Gson and made
 * Parcelable by hand.
 */
package com.dalvivo.ecommerce.module.shop.create

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ShopAddress(
    @SerializedName(value = "state_id")
    var stateId: String? = null,
    @SerializedName(value = "district_id")
    var districtId: String? = null,
    @SerializedName(value = "ward_id")
    var wardId: String? = null,
    @SerializedName(value = "street")
    var street: String? = null,
): Parcelable {

    /**
     * createFromParcel reads these four strings by position, so any reorder or new field must
     * change both methods the same way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stateId)
        parcel.writeString(districtId)
        parcel.writeString(wardId)
        parcel.writeString(street)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShopAddress> {
        override fun createFromParcel(parcel: Parcel): ShopAddress {
            return ShopAddress(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShopAddress?> {
            return arrayOfNulls(size)
        }
    }
}
