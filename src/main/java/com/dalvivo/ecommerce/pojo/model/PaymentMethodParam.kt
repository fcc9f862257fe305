/*
 * Carries the chosen payment method as request data, which Gson maps under payment_method_id,
 * name_query and bank_payment_info and which is passed between components as a Parcelable. As a
 * data class it gets value equality and copy. The parcel layout is two strings followed by a
 * flagged optional CardInfoParam.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentMethodParam(
        @SerializedName("payment_method_id")
        var id: String? = null,
        @SerializedName("name_query")
        var nameQuery: String? = null,
        @SerializedName("bank_payment_info")
        var bankPaymentInfo: CardInfoParam? = null
) : Parcelable {
    /**
     * A zero flag means no bank info was written, so nothing more is read for it.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else CardInfoParam.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(nameQuery)
        // The local copy lets the null check smart-cast the mutable property.
        val bankPaymentInfo = bankPaymentInfo
        if (bankPaymentInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bankPaymentInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentMethodParam> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodParam {
            return PaymentMethodParam(parcel)
        }

        override fun newArray(size: Int): Array<PaymentMethodParam?> {
            return arrayOfNulls(size)
        }
    }
}
