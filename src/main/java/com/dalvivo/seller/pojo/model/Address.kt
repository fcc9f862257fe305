package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * An address of the shop or of a buyer: contact, the state/district/ward it lies in, and which
 * default it is (delivery, pickup, return). The keys are those AddAddressRequest sends.
 */
class Address(
    @SerializedName("_id")
    var id: String? = null,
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
    var isDefault: Boolean? = null,
    @SerializedName("pick_address_default")
    var isPickAddressDefault: Boolean? = null,
    @SerializedName("return_address_default")
    var isReturnAddressDefault: Boolean? = null
) : Parcelable {

    /**
     * Whether the address can serve the order it was listed for (pickup address choice).
     */
    @SerializedName("is_valid")
    var isValid: Boolean? = null

    /**
     * "name - phone", e.g. "Ann - 0901"; a missing part is left empty.
     */
    val nameAndPhoneToString: String
        get() = "${name.orEmpty()} - ${phone.orEmpty()}"

    /**
     * The parts that are present, joined by ", " from street up to state, e.g. "12 A, D1, S".
     */
    val addressToString: String
        get() = listOfNotNull(street, ward?.name, district?.name, state?.name)
            .filter { it.isNotBlank() }
            .joinToString(", ")

    /**
     * Contact and address on one line: "name - phone, street, ward, district, state".
     */
    val mainAddress: String
        get() = listOf(nameAndPhoneToString, addressToString).filter { it.isNotBlank() }
            .joinToString(", ")

    override fun describeContents(): Int = 0

    /**
     * Parcelled as its JSON form, so every field survives.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address =
            Gson().fromJson(parcel.readString(), Address::class.java)

        override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
    }
}
