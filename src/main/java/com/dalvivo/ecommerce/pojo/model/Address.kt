package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * A saved delivery address. state, district and ward are the picked locations; addressType and
 * expectedDelivery keep the raw strings that AddressType and ExpectedDeliveryType name.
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
    var isReturnAddressDefault: Boolean? = null,
    @SerializedName("expected_delivery")
    var expectedDelivery: String? = null,
    @SerializedName("address_type")
    var addressType: String? = null
) : Parcelable {

    enum class AddressType(val value: String) {
        HOME("home"),
        COMPANY("company");

        companion object {
            /**
             * Exact match on the raw value; null or unknown gives null.
             */
            fun getAddressType(value: String?): AddressType? = values().firstOrNull { it.value == value }
        }
    }

    enum class ExpectedDeliveryType(val value: String) {
        ANY_TIME("any_time"),
        WORK_TIME("work_time");

        companion object {
            fun getExpectedDeliveryType(value: String?): ExpectedDeliveryType? =
                values().firstOrNull { it.value == value }
        }
    }

    /**
     * addressType as its enum; null when missing or unknown.
     */
    val addressType_2: AddressType?
        get() = AddressType.getAddressType(addressType)

    val expectedDeliveryType: ExpectedDeliveryType?
        get() = ExpectedDeliveryType.getExpectedDeliveryType(expectedDelivery)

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

    val mainAddress: String
        get() = addressToString

    override fun describeContents(): Int = 0

    /**
     * Parcelled as its JSON form, so every field survives.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Address> {
            override fun createFromParcel(parcel: Parcel): Address =
                Gson().fromJson(parcel.readString(), Address::class.java)

            override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
        }
    }
}
