/*
 * Holds one shipping option read from JSON through Gson field names and passes it between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel handle the fields in the
 * same order. Nullable Boolean and Long fields are written as a 0/1 presence flag, followed by the
 * value only when it is present. getTypeShippingMethodNameQuery turns the raw nameQuery string
 * into the nested enum.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ShippingMethod(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("shipping_method_id")
    var shippingMethodId: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("is_active")
    var isActive: Boolean? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("shipping_fee")
    var shippingFee: Long? = null,
    @SerializedName("name_query")
    var nameQuery: String? = null,
    @SerializedName("pick_address")
    var pickAddress: String? = null,
    @SerializedName("token")
    var token: String? = null
) : Parcelable {

    // UI selection state, not part of equality, copy or parcel data
    var isSelected: Boolean = false

    /**
     * Scans both enum constants and compares exact strings. For example, nameQuery "VIETTELPOST"
     * returns VIETTELPOST, while a null, lowercase or unknown value returns null.
     */
    fun getTypeShippingMethodNameQuery(): ShippingMethodNameQuery? {
        for (query in ShippingMethodNameQuery.values()) {
            if (query.getValue() == nameQuery) {
                return query
            }
        }
        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(shippingMethodId)
        dest.writeString(name)
        // Flag 0 means null. Flag 1 is followed by a second int, 1 for true and 0 for false, so
        // all three states survive the parcel.
        if (isActive == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isActive == true) 1 else 0)
        }
        dest.writeString(type)
        // The fee uses the same flag scheme. Because of the null check, the value can be written
        // as a plain long.
        if (shippingFee == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(shippingFee as Long)
        }
        dest.writeString(nameQuery)
        dest.writeString(pickAddress)
        dest.writeString(token)
    }

    companion object CREATOR : Parcelable.Creator<ShippingMethod> {
        override fun createFromParcel(parcel: Parcel): ShippingMethod {
            // Reads must follow writeToParcel's order exactly, because moving one field shifts
            // every later read.
            return ShippingMethod(
                id = parcel.readString(),
                shippingMethodId = parcel.readString(),
                name = parcel.readString(),
                isActive = when (parcel.readInt()) {
                    // A nonzero flag means one more int follows, and it holds the boolean.
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                type = parcel.readString(),
                shippingFee = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readLong()
                },
                nameQuery = parcel.readString(),
                pickAddress = parcel.readString(),
                token = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShippingMethod?> {
            return arrayOfNulls(size)
        }
    }

    enum class ShippingMethodNameQuery(private val value: String) {
        GIAOHANGTIETKIEM("GIAOHANGTIETKIEM"),
        VIETTELPOST("VIETTELPOST");

        fun getValue(): String {
            return value
        }
    }

}
