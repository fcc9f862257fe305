/*
 * Carries one order's shipping choice, filled by Gson from the JSON keys in the annotations and
 * passed between Android components as a Parcel. writeToParcel and Creator.createFromParcel must
 * handle method id, fee, service and service type id in that same order, or every later field is
 * read wrongly.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Shipping (

    @SerializedName("shipping_method_id") var shippingMethodId: String? = null,

    @SerializedName("shipping_fee") var shippingFee: Long? = null,

    @SerializedName("order_service") var orderService: String? = null,

    @SerializedName("order_service_type_id") var orderServiceTypeId: String? = null

):Parcelable{
    class Creator: Parcelable.Creator<Shipping> {
        override fun createFromParcel(parcel: Parcel): Shipping {
            // A flag of 0 gives a null fee without reading a long, while flag 1 followed by 15000
            // restores a fee of 15000.
            return Shipping(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Shipping?> {
            return arrayOfNulls(size)

        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(shippingMethodId)
        // A leading 0/1 flag marks whether the fee is present
        if (shippingFee == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(shippingFee!!)
        }
        out.writeString(orderService)
        out.writeString(orderServiceTypeId)
    }
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<Shipping> = Creator()
    }
}
