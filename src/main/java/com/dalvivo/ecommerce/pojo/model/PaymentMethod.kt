/*
 * Models a payment method that Gson parses and that Android passes between components as a
 * Parcelable. Helpers map it to a TypePaymentMethod, a display name and the last choice stored in
 * AppPref. The type comes from nameQuery through TypePaymentMethod.getPaymentMethodByNameQuery.
 * BANK_CARD and MASTERCARD_VISA are treated as card types that carry a card list. The last card
 * used is kept in AppPref as JSON, written by objectToJson and read back by jsonToObjectCardInfo.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalvivo.ecommerce.R
import android.content.Context
import com.google.gson.Gson
import com.dalvivo.shared.AppPref

class PaymentMethod(
        @SerializedName("_id")
        val id: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("name_query")
        val nameQuery: String? = null,
        @SerializedName("card_type")
        val cardType: String? = null,
        @SerializedName("card_list")
        var cardList: List<CardInfo>? = null
) : Parcelable {
        /**
         * These are UI state only: neither flag is written to the parcel, so both are false again
         * after unparceling.
         */
        var isSelected: Boolean = false
        var isExpanded: Boolean = false

        fun getIconArrowRes(): Int {
                return if (isExpanded) {
                        R.drawable.ic_up_2
                } else {
                        R.drawable.ic_down_2
                }
        }

        /**
         * This is true only for BANK_CARD and MASTERCARD_VISA, so an unrecognized or null
         * nameQuery shows no arrow.
         */
        fun isVisibleIconArrow(): Boolean {
                val type = TypePaymentMethod.getPaymentMethodByNameQuery(nameQuery)
                return type == TypePaymentMethod.BANK_CARD || type == TypePaymentMethod.MASTERCARD_VISA
        }

        /**
         * Returns the first card with isSelected set, or null when cardList is null or no card is
         * selected.
         */
        fun getBankCardSelected() = cardList?.firstOrNull { it.isSelected }

        fun isBankCardOrVisa(): Boolean {
                return TypePaymentMethod.getPaymentMethodByNameQuery(nameQuery) == TypePaymentMethod.MASTERCARD_VISA
                        || TypePaymentMethod.getPaymentMethodByNameQuery(nameQuery) == TypePaymentMethod.BANK_CARD
        }

        /**
         * Reads in the order writeToParcel writes: four strings, then a presence flag. A non-zero
         * flag is followed by the size and that many CardInfo entries, which the List builder
         * reads one by one.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { CardInfo.CREATOR.createFromParcel(parcel) }) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(name)
                parcel.writeString(nameQuery)
                parcel.writeString(cardType)
                // Presence flag, then size and each card
                val cardList = cardList
                if (cardList == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(cardList.size)
                        for (info in cardList) {
                                info.writeToParcel(parcel, flags)
                        }
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<PaymentMethod> {
                override fun createFromParcel(parcel: Parcel): PaymentMethod {
                        return PaymentMethod(parcel)
                }

                override fun newArray(size: Int): Array<PaymentMethod?> {
                        return arrayOfNulls(size)
                }
        }
}

/**
 * Prefers the selected card's bankName. With no selected card, or a null bankName, it falls back
 * to the localized name of the payment type, which is CASH when nameQuery is not recognized.
 */
fun PaymentMethod.getSelectedName(context: Context): String {
    val paymentType = this.getPaymentType()
    val cardSelected = this.cardList?.firstOrNull { it.isSelected }
    return if (cardSelected != null) {
        cardSelected.bankName ?: context.getString(paymentType.nameRes)

    } else {
        context.getString(paymentType.nameRes)
    }
}

fun PaymentMethod.getPaymentType(): TypePaymentMethod {
    return TypePaymentMethod.getPaymentMethodByNameQuery(this.nameQuery) ?: TypePaymentMethod.CASH
}

/**
 * Returns the last used method from prefs, but returns null when that is a card type whose stored
 * card JSON is missing or fails to parse. Callers therefore get no card type without a usable
 * card.
 */
fun AppPref.getTypePaymentMethodLatest(): TypePaymentMethod? {
    val paymentMethod = TypePaymentMethod.getPaymentMethodByNameQuery(this.paymentMethodLatest)
    val isBankCard = (paymentMethod == TypePaymentMethod.BANK_CARD || paymentMethod == TypePaymentMethod.MASTERCARD_VISA)
    if (isBankCard && paymentBankCardLatest.jsonToObjectCardInfo() == null) {
        return null
    }
    return paymentMethod
}

/**
 * Goes through getTypePaymentMethodLatest, so a card comes back only when the latest type is a
 * card type and its JSON parses, and null otherwise.
 */
fun AppPref.getBankCardLatest(): CardInfo? {
    val paymentMethod = this.getTypePaymentMethodLatest()
    val isBankCard = (paymentMethod == TypePaymentMethod.BANK_CARD || paymentMethod == TypePaymentMethod.MASTERCARD_VISA)
    return if (!isBankCard) {
        null
    } else {
        paymentBankCardLatest.jsonToObjectCardInfo()
    }
}

fun CardInfo.objectToJson(): String {
    return Gson().toJson(this)
}

/**
 * Both null input and any Gson parse exception yield null instead of throwing.
 */
fun String?.jsonToObjectCardInfo(): CardInfo? {
    if (this == null) {
        return null
    }
    return try {
        Gson().fromJson(this, CardInfo::class.java)
    } catch (ex: Exception) {
        null
    }
}
