package com.dalvivo.ecommerce.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The body of creating or editing an address, filled field by field by the address form. The
 * JSON names are those of Address, so a saved address reads back the same values.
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
    var isDefault: Boolean? = null,
    @SerializedName("pick_address_default")
    var pickAddressDefault: Boolean? = null,
    @SerializedName("return_address_default")
    var returnAddressDefault: Boolean? = null,
    @SerializedName("expected_delivery")
    var expectedDelivery: String? = null,
    @SerializedName("address_type")
    var addressType: String? = null
) {

    /**
     * A picked state, district or ward: a Location from the address list, or one made from a
     * known id (and name).
     */
    interface AddressLocation : Parcelable {
        val id: String?
        val name: String?

        companion object {
            operator fun invoke(id: String?, name: String? = null): AddressLocation =
                Location(id = id, name = name)
        }
    }

    val isPickAddressDefault get() = pickAddressDefault

    val isReturnAddressDefault get() = returnAddressDefault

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
