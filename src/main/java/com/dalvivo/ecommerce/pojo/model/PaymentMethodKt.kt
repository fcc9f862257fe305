@file:JvmName("PaymentMethodKt")

package com.dalvivo.ecommerce.pojo.model

import android.content.Context
import com.google.gson.Gson
import com.dalvivo.shared.AppPref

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

fun AppPref.getTypePaymentMethodLatest(): TypePaymentMethod? {
    val paymentMethod = TypePaymentMethod.getPaymentMethodByNameQuery(this.paymentMethodLatest)
    val isBankCard = (paymentMethod == TypePaymentMethod.BANK_CARD || paymentMethod == TypePaymentMethod.MASTERCARD_VISA)
    if (isBankCard && paymentBankCardLatest.jsonToObjectCardInfo() == null) {
        return null
    }
    return paymentMethod
}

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
