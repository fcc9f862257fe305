package com.dalvivo.seller.module.address.create

import android.os.Parcelable
import com.dalvivo.seller.pojo.model.Location
import com.google.gson.annotations.SerializedName

/**
 * The body of a create or edit address call, filled step by step by the address screens. The
 * state, district and ward are the picked locations; the flags say which default it becomes.
 */
class AddAddressRequest(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("state")
    var state: AddressLocation? = null,
    @SerializedName("district")
    var district: AddressLocation? = null,
    @SerializedName("ward")
    var ward: AddressLocation? = null,
    @SerializedName("street")
    var street: String? = null,
    @SerializedName("is_default")
    var _default: Boolean? = null,
    @SerializedName("pick_address_default")
    var _pick_address_default: Boolean? = null,
    @SerializedName("return_address_default")
    var _return_address_default: Boolean? = null
) {

    /**
     * A picked state, district or ward: a Location from the address list, or one made from a
     * known id and name.
     */
    interface AddressLocation : Parcelable {
        val id: String?
        val name: String?

        companion object {
            operator fun invoke(id: String?, name: String? = null): AddressLocation =
                Location(id = id, name = name)
        }
    }

    /**
     * A new state makes the district and ward stale; a new district, the ward.
     */
    fun clearDistrict() {
        district = null
    }

    fun clearWards() {
        ward = null
    }
}
