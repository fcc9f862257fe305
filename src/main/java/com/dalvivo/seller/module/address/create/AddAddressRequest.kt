package com.dalvivo.seller.module.address.create

import com.dalvivo.seller.pojo.model.Location
import com.google.gson.annotations.SerializedName

/**
 * The body of a create or edit address call, filled step by step by the address screens. The
 * state, district and ward are the picked Locations; the flags say which default it becomes.
 */
class AddAddressRequest(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("state")
    var state: Location? = null,
    @SerializedName("district")
    var district: Location? = null,
    @SerializedName("ward")
    var ward: Location? = null,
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
     * A picked state, district or ward made from a known id and name.
     */
    object AddressLocation {
        operator fun invoke(id: String?, name: String? = null): Location = Location(id = id, name = name)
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
