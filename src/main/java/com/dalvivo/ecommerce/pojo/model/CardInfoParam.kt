/*
 * Carries a saved card's id, bank code, type, number and payment name as non-null strings, with
 * snake_case JSON names for Gson and a hand-written Parcel layout. writeToParcel writes the five
 * strings in declaration order, and CREATOR reads them back in that same order.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The saved card sent with a changed payment method (card methods only).
 */
class CardInfoParam(
    @SerializedName("card_id")
    val cardId: String = "",
    @SerializedName("bank_code")
    val bankCode: String = "",
    @SerializedName("card_type")
    val cardType: String = "",
    @SerializedName("card_number")
    val cardNumber: String = "",
    @SerializedName("payment_name")
    val paymentName: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardId)
        parcel.writeString(bankCode)
        parcel.writeString(cardType)
        parcel.writeString(cardNumber)
        parcel.writeString(paymentName)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CardInfoParam> {
            // orEmpty keeps the properties non-null: a null read from the parcel becomes "", the
            // same value as the constructor defaults.
            override fun createFromParcel(parcel: Parcel): CardInfoParam = CardInfoParam(
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty()
            )

            override fun newArray(size: Int): Array<CardInfoParam?> = arrayOfNulls(size)
        }
    }
}
