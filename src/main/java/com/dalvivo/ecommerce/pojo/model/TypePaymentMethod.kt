/*
 * Lists the payment methods the app offers and maps each one to the server's id, a query name, its
 * icon and name resources, and the payment type string sent with an order. The companion finds a
 * method from an id or a query name and returns null when none matches.
 */
package com.dalvivo.ecommerce.pojo.model

import com.dalvivo.ecommerce.R
import java.util.Locale

enum class TypePaymentMethod(val nameQuery: String, val hardcodeId: String) {
  CASH(nameQuery = "CASH", hardcodeId = "6080f987ca33c1913de1be38"),
  MOMO(nameQuery = "MOMO", hardcodeId = "6080f319ca33c1913de1be36"),
  VNPAY(nameQuery = "VNPAY", hardcodeId = "6080f24dca33c1913de1be35"),
  BANK_CARD(nameQuery = "BANK_CARD", hardcodeId = "632aca6e2c2071e01556e978"),
  MASTERCARD_VISA(nameQuery = "MASTERCARD_VISA", hardcodeId = "632acad12c2071e01556e979");

  val iconRes: Int
    get() = when (this) {
      CASH -> R.drawable.ic_wallet_cash
      MOMO -> R.drawable.ic_momo
      VNPAY -> R.drawable.ic_vnpay
      BANK_CARD -> R.drawable.ic_bank_card
      MASTERCARD_VISA -> R.drawable.ic_bank_card
    }
  val nameRes: Int
    get() = when (this) {
      CASH -> R.string.cash
      MOMO -> R.string.momo
      VNPAY -> R.string.vnpay
      BANK_CARD -> R.string.bank_card
      MASTERCARD_VISA -> R.string.mastercard_visa
    }

  val refundNameRes: Int
    get() = when (this) {
      CASH -> R.string.cash
      MOMO -> R.string.momo
      VNPAY -> R.string.vnpay
      // Only BANK_CARD shows a different name for refunds than for paying.
      BANK_CARD -> R.string.bank_account
      MASTERCARD_VISA -> R.string.mastercard_visa
    }

  val typePayment: String
    get() = when (this) {
      CASH -> "cash"
      MOMO -> "momo"
      VNPAY -> "vnpay"
      // Both card methods send the same payment type, so vnPayCardType is what tells them apart.
      BANK_CARD -> "vnpay_pay_by_token"
      MASTERCARD_VISA -> "vnpay_pay_by_token"
    }

  val vnPayCardType: String?
    get() = when (this) {
      BANK_CARD -> "01"
      MASTERCARD_VISA -> "02"
      else -> null
    }

  companion object {
    fun getPaymentMethodById(methodId: String?): TypePaymentMethod? {
      // Exact match, so a null or unknown id gives null.
      return values().firstOrNull { methodId == it.hardcodeId }
    }

    fun getPaymentMethodByNameQuery(nameQuery: String?): TypePaymentMethod? {
      // Case-insensitive, so "momo" finds MOMO; a null name never matches.
      return values().firstOrNull { nameQuery?.uppercase(Locale.ROOT) == it.nameQuery.uppercase(Locale.ROOT) }
    }
  }
}
