/*
 * Holds one saved payment card as the server sends it and passes it between Android components
 * through a hand-written Parcelable. writeToParcel writes the eight constructor strings in
 * declaration order, and the private Parcel constructor, reached only through CREATOR, reads them
 * back in that same order, so adding or moving a field means changing both. The masked number and
 * the label are computed on each read from cardNumber and bankCode.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CardInfo(
        @SerializedName("_id")
        val id: String? = null,
        @SerializedName("bank_code")
        val bankCode: String? = null,
        @SerializedName("bank_name")
        val bankName: String? = null,
        @SerializedName("bank_icon")
        val bankIcon: String? = null,
        @SerializedName("card_type")
        val cardType: String? = null,
        @SerializedName("card_number")
        val cardNumber: String? = null,
        @SerializedName("payment_name")
        val paymentName: String? = null,
        @SerializedName("token")
        val token: String? = null
) : Parcelable {

    /**
     * Shows only the last four digits behind a star, e.g. "4111111111111234" gives "*1234"; a null
     * or empty number gives just "*".
     */
    val bankCardNumber
        get() = if (cardNumber.isNullOrEmpty()) "*" else String.format("*%s", cardNumber?.takeLast(4))

    /**
     * Joins bankCode and the masked number, e.g. "ABC" and "*1234" give "ABC *1234".
     */
    val bankCardName
        get() = String.format("%s %s", bankCode, bankCardNumber)

    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())
    /**
     * UI selection state, not written to the parcel, so a card rebuilt from a parcel starts
     * unselected.
     */
    var isSelected: Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(bankCode)
        parcel.writeString(bankName)
        parcel.writeString(bankIcon)
        parcel.writeString(cardType)
        parcel.writeString(cardNumber)
        parcel.writeString(paymentName)
        parcel.writeString(token)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardInfo> = object : Parcelable.Creator<CardInfo> {
            override fun createFromParcel(parcel: Parcel): CardInfo {
                return CardInfo(parcel)
            }

            override fun newArray(size: Int): Array<CardInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
